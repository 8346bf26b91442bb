/* Stand-in for Blankj AndroidUtilCode's SizeUtils (support-library build, not served). */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        return ConvertUtils.sp2px(spValue);
    }
}
