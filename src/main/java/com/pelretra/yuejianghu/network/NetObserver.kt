package com.pelretra.yuejianghu.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands an Observable's events to a NetStateCallback: subscribe starts it, the value is its
 * success, and an error (a failed request or a non-success code) is its failure. Either way it
 * finishes.
 */
class NetObserver<T : Any>(private val callback: NetStateCallback<T>) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        callback.onStart()
    }

    override fun onNext(t: T) {
        callback.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        callback.onFail(e)
        callback.onFinish()
    }

    override fun onComplete() {
        callback.onFinish()
    }
}
