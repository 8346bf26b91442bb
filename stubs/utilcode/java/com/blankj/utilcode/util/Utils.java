/* Stand-in for Blankj AndroidUtilCode's Utils (support-library build, not served): holds the
 * Application and keeps the list of running activities for the other utils. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application sApplication;
    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ACTIVITY_LIST.remove(activity);
                    ACTIVITY_LIST.addLast(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // The resumed activity becomes the top one.
                    ACTIVITY_LIST.remove(activity);
                    ACTIVITY_LIST.addLast(activity);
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

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ACTIVITY_LIST.remove(activity);
                }
            };

    private Utils() {
    }

    public static void init(Application app) {
        if (sApplication != null) sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        ACTIVITY_LIST.clear();
        sApplication = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    /**
     * The running Application, looked up as the library does; a new Application instance (a new
     * process, or a new test under Robolectric) replaces the one held.
     */
    static Application getApp() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null && current != sApplication) init(current);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // keeps the Application given to init
        }
        if (sApplication == null) throw new NullPointerException("u should init first");
        return sApplication;
    }

    static Activity getTopActivity() {
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) return activity;
        }
        return null;
    }
}
