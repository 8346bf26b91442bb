/*
 * Wraps a fee string together with a coin string derived from fee and rate, plus a mutable checked
 * flag.
 */
package com.pelretra.yuejianghu.module.client.bean

import com.pelretra.yuejianghu.helper.CommonHelper

class CoinBean(val fee: String, rate: String) {
    /**
     * Computed once during construction; rate is not kept as a property, so coin cannot be
     * recomputed later.
     */
    val coin = CommonHelper.mathDivide(fee, rate, 0).toString()
    var checked = false
}
