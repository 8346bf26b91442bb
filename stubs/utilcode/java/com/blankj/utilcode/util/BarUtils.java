/* Stand-in for Blankj AndroidUtilCode's BarUtils (support-library build, not served): status and
 * navigation bar sizes, colour and light mode. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {

    private static final String TAG_STATUS_BAR = "TAG_STATUS_BAR";
    private static final int KEY_OFFSET = -123;

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /**
     * Makes the status bar transparent (content is laid out under it) and puts a fake status bar
     * view of the given colour on top of the content; returns that view.
     */
    public static View setStatusBarColor(Activity activity, int color) {
        // Unlike the library, no Android version check guards these window calls.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup parent = activity.findViewById(android.R.id.content);
        View fake = parent.findViewWithTag(TAG_STATUS_BAR);
        if (fake == null) {
            fake = new View(activity);
            fake.setTag(TAG_STATUS_BAR);
            parent.addView(fake, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        fake.setVisibility(View.VISIBLE);
        fake.setBackgroundColor(color);
        return fake;
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (isLightMode) vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }

    /** Adds the status bar height to the view's top margin, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (Boolean.TRUE.equals(view.getTag(KEY_OFFSET))) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(), lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
        view.setTag(KEY_OFFSET, true);
    }
}
