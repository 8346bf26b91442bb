/* Stand-in for the Alibaba Baichuan trade SDK (not served; it needs the Taobao SDK and apps that
 * aren't here): init reports failure through the callback. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public final class AlibcTradeSDK {

    static final int ERROR_CODE = -1;
    static final String ERROR_MSG = "Baichuan SDK not available";

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onFailure(ERROR_CODE, ERROR_MSG);
    }

    public static void destory() {
    }
}
