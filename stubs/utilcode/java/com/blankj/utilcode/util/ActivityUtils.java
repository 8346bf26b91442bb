/* Stand-in for Blankj AndroidUtilCode's ActivityUtils (support-library build, not served): starts
 * and finishes the running activities that Utils tracks. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = Utils.getTopActivity();
        if (context == null) context = Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clz), requestCode);
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }

    /**
     * Finishes every activity above the newest one of class clz (and that one too when
     * isIncludeSelf). Returns false, finishing nothing, when no such activity runs.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = getActivityList();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) activity.finish();
                for (int j = activities.size() - 1; j > i; j--) activities.get(j).finish();
                return true;
            }
        }
        return false;
    }

    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITY_LIST);
    }
}
