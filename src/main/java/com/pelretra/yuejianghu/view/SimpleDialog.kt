/*
 * Shows a yes/no dialog whose message is set through setContent. The confirm button closes it and
 * then calls onNext, while the cancel button only closes it.
 */
package com.pelretra.yuejianghu.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.DialogSimpleBinding

class SimpleDialog(
    val context: Context,
    val onNext: () -> Unit
) {

    private var mBinding: DialogSimpleBinding
    private val mDialog: Dialog = Dialog(context, R.style.SimpleDialog)

    init {
        mBinding = DialogSimpleBinding.inflate(LayoutInflater.from(context)).apply {
            tvCancel.setOnClickListener { mDialog.cancel() }
            tvNext.setOnClickListener {
                mDialog.cancel()
                onNext()
            }
        }
        // With cancelable off, the back key does not close the dialog, so only the two buttons can
        // close it.
        mDialog.setCancelable(false)
        mDialog.setContentView(mBinding.root)
    }

    fun setContent(content: String) {
        mBinding.tvContent.text = content
    }

    fun show() {
        mDialog.show()
    }

}
