/*
 * Stand-in for the Alipay SDK's PayTask (billing). The real one would reach Alipay's servers,
 * and no traffic may leave this machine, so a payment never goes through: payV2 answers that the
 * user cancelled ("6001"). Only a test may make it answer otherwise, through answerForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sTestResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores "6001". */
    public static void answerForTest(String resultStatus) {
        sTestResultStatus = resultStatus;
    }

    /**
     * isShowPayLoading is ignored; the SDK then shows a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = sTestResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "用户取消");
        return result;
    }
}
