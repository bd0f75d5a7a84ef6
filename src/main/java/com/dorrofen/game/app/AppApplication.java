/*
 * Runs once when the process starts: it registers the activity tracker, opens MMKV, points
 * EasyHttp at the host_url server with RequestHandler, and preloads the sound effects.
 */
package com.dorrofen.game.app;

import android.app.Application;

import com.dorrofen.game.R;
import com.dorrofen.game.http.model.RequestHandler;
import com.dorrofen.game.manager.AppManager;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;

import app.util.SoundPoolHelper;

/**
 * 应用入口：初始化活动管理、缓存、网络请求和音效
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any AppConfig call, because those read the application from AppManager.
        AppManager.getInstance().init(this);
        // The request handler opens its cache store, so MMKV comes first.
        MMKV.initialize(this);
        EasyConfig.getInstance()
                .setServer(getString(R.string.host_url))
                .setHandler(new RequestHandler(this));
        SoundPoolHelper.Companion.loadData(this);
    }
}
