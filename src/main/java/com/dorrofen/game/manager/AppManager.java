/*
 * Process-wide singleton that learns of activities through the platform's lifecycle callbacks once
 * init has registered it. It also holds the Application for code that has no context of its own.
 * Creation adds an activity and destruction removes it, so the list holds the activities between
 * those two events; the other callbacks are ignored. finishAllActivitiesExcept works from that
 * list.
 */
package com.dorrofen.game.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application and the activities that are alive, tracked through lifecycle callbacks.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Drops activities from an earlier init, so the list starts empty at registration.
        activities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Finishes every tracked activity that is not of the given class.
     */
    public void finishAllActivitiesExcept(Class<? extends Activity> clazz) {
        // Loops over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so a subclass of clazz is finished too.
            if (activity.getClass() != clazz) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
