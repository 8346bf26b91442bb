/* Stand-in for Blankj AndroidUtilCode's ToastUtils (support-library build, not served): real
 * short Toasts on the main thread, one at a time, with the static background/message colours. */
package com.blankj.utilcode.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    private static Toast sToast;
    private static int sBgColor = COLOR_DEFAULT;
    private static int sMsgColor = COLOR_DEFAULT;

    private ToastUtils() {
    }

    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    public static void showShort(CharSequence text) {
        show(text == null ? "null" : text);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getResources().getText(resId));
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        cancel();
        sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        // Newer platforms give text toasts no view; the colours apply where there is one.
        View view = sToast.getView();
        if (view != null) {
            if (sBgColor != COLOR_DEFAULT && view.getBackground() != null) {
                view.getBackground().setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            }
            TextView tv = view.findViewById(android.R.id.message);
            if (tv != null && sMsgColor != COLOR_DEFAULT) tv.setTextColor(sMsgColor);
        }
        sToast.show();
    }
}
