/*
 * Handles a request response for ItemEditActivity with the same flow as ItemAddCallback, differing
 * only in the toast text. It drives the progress bar and clears mDraftSave on success, then
 * finishes the activity after 1000 ms.
 */
package com.pelretra.yuejianghu.module.admin.store

import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class ItemEditCallback(private val activity: ItemEditActivity) : NetStateCallback<SimpleResponse> {
    override fun onStart() {
        super.onStart()
        activity.progressBar?.show()
    }

    override fun onFail(e: Throwable) {
        super.onFail(e)
    }

    override fun onSuccess(t: SimpleResponse) {
        ToastUtils.showShort("编辑成功")
        activity.mDraftSave = false
        activity.mViewBinding.sv.postDelayed({ activity.finish() }, 1000)
    }

    override fun onFinish() {
        super.onFinish()
        activity.progressBar?.dismiss()
    }
}
