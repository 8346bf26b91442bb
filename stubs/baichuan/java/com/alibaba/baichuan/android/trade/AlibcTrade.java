/* Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (not served): no Taobao page can be
 * opened here, so every opening reports failure. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {

    private AlibcTrade() {
    }

    /** Returns the failure code it reported. */
    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                    Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(AlibcTradeSDK.ERROR_CODE, AlibcTradeSDK.ERROR_MSG);
        return AlibcTradeSDK.ERROR_CODE;
    }
}
