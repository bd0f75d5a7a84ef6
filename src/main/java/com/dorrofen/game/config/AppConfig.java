/*
 * Static helpers that read the manifest through the application held by AppManager, so
 * AppManager.init must have run first.
 */
package com.dorrofen.game.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorrofen.game.manager.AppManager;

/**
 * Build settings read from the manifest: the debuggable flag and the CHANNEL meta-data.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean isDebug() {
        // Nonzero exactly when the manifest marks the build debuggable.
        return (AppManager.getInstance().getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = AppManager.getInstance().getApplication().getPackageManager()
                    .getApplicationInfo(AppManager.getInstance().getApplication().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all, and then this throws; a
            // missing CHANNEL key alone returns null.
            return info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the checked exception
            // becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
