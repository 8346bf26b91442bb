package com.pelretra.yuejianghu.network

import com.blankj.utilcode.util.ToastUtils

/**
 * What a screen does with one request. Only onSuccess must be written; onFail tells the user what
 * went wrong with a toast of the error's message. T is `in` because a callback that takes more
 * (e.g. `Any`, `T?`, `List` for `MutableList`) can stand where a narrower one is asked for.
 */
interface NetStateCallback<in T> {

    fun onStart() {}

    fun onSuccess(t: T)

    fun onFail(e: Throwable) {
        ToastUtils.showShort(e.message)
    }

    fun onFinish() {}
}
