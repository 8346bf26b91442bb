package com.pelretra.yuejianghu.alipay

/**
 * Wraps the map PayTask.payV2 returns; resultStatus is "9000" for a completed payment and empty
 * when the map lacks it.
 */
class PayResult(rawResult: Map<String, String>) {
    /**
     * A missing key gives "", so callers can compare strings without a null check.
     */
    val resultStatus: String = rawResult["resultStatus"] ?: ""
}
