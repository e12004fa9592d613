/*
 * Starts the app process. It stores the application context for static access and initializes
 * Fresco. It registers lifecycle callbacks that add each created activity to AppManager and remove
 * it once destroyed. getActivity looks up those tracked activities by class name.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: keeps the app context, tracks the running activities for AppManager and sets up
 * Fresco for the SimpleDraweeViews.
 */
public class BaseAppLication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line runs.
        appContext = getApplicationContext();
        // This runs before any activity exists, so drawee views inflated later find Fresco ready.
        Fresco.initialize(this);
        // Only creation and destruction matter for tracking; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.remove(activity);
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
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The running activity whose class has this name, or null. */
    public static Activity getActivity(String className) {
        return AppManager.find(className);
    }
}
