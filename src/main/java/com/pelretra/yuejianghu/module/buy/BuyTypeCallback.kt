/*
 * Handles the type-list request for BuyTypeActivity. The activity's progress bar shows on start
 * and is dismissed on finish. On success, the callback stores the list, attaches a left adapter
 * whose clicks change the selection, and selects the first type.
 */
package com.pelretra.yuejianghu.module.buy

import com.pelretra.yuejianghu.network.NetStateCallback

internal class BuyTypeCallback(private val activity: BuyTypeActivity) : NetStateCallback<List<FirstTypeBean>>  {
    override fun onFail(e: Throwable) {
        super.onFail(e)
    }

    override fun onSuccess(t: List<FirstTypeBean>) {
        activity.mFirstTypes = t
        activity.mLeftAdapter = TypeIndexAdapter(activity, activity.mFirstTypes!!) {index ->
            if (!activity.mFirstTypes!![index].checked) {
                activity.mIndex = index
                activity.setLeft()
                activity.setRight()
            }
        }
        activity.mViewBinding.rvLeft.adapter = activity.mLeftAdapter
        // Each successful load starts at the first type.
        activity.mIndex = 0
        activity.setLeft()
        activity.setRight()
    }

    override fun onStart() {
        super.onStart()
        activity.progressBar?.show()
    }

    override fun onFinish() {
        super.onFinish()
        activity.progressBar?.dismiss()
    }
}
