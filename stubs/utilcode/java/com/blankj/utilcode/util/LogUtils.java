/* Stand-in for Blankj AndroidUtilCode's LogUtils (support-library build, not served): error logs
 * through android.util.Log, tagged with the caller's class, behind a switch. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object... contents) {
        if (!CONFIG.isLogSwitch()) return;
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) sb.append(' ');
                sb.append(contents[i]);
            }
        }
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String tag = caller.getClassName();
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        // The library by default wraps the message in a bordered head giving the thread, file and
        // line; this stub logs the joined contents alone.
        Log.e(tag, sb.toString());
    }

    public static final class Config {
        private boolean mLogSwitch = true;

        private Config() {
        }

        public boolean isLogSwitch() {
            return mLogSwitch;
        }

        public void setLogSwitch(boolean logSwitch) {
            mLogSwitch = logSwitch;
        }
    }
}
