/* Stand-in for the Aliyun short-video SDK core (com.aliyun.sys.AlivcSdkCore): the real one loads its
   native libraries; nothing native is loaded here, so registering and the log level do nothing. */
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {
    public enum AlivcLogLevel { AlivcLogInfo }

    public static void register(Context context) {
    }

    public static void setLogLevel(AlivcLogLevel level) {
    }
}
