/*
 * Keeps a process-wide list of live activities, filled by the lifecycle callbacks in
 * BaseAppLication through add and remove.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are running, in the order they were created.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Matches either the full class name or the simple name, and returns the earliest-created
     * match, or null.
     */
    static Activity find(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)
                    || activity.getClass().getSimpleName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    public static void finishAllActivities() {
        // Loops over a copy, so removals made by the destroy callback cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
