/*
 * Shows a dialog with a text field and a confirm button, and passes the trimmed text to onNext
 * only when it is not blank. The dialog closes before the callback runs. Cancel closes it without
 * calling onNext.
 */
package com.pelretra.yuejianghu.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.DialogSignBinding

class SignDialog(
    val context: Context,
    val onNext: (content: String) -> Unit
) {

    private var mBinding: DialogSignBinding
    internal val mDialog: Dialog = Dialog(context, R.style.SimpleDialog)

    init {
        mBinding = DialogSignBinding.inflate(LayoutInflater.from(context)).apply {
            tvCancel.setOnClickListener { mDialog.cancel() }
            tvNext.setOnClickListener {
                val content = et.text.toString().trim()
                // Blank or whitespace-only input keeps the dialog open and skips onNext.
                if (content.isNotBlank()) {
                    mDialog.cancel()
                    onNext(content)
                }
            }
        }
        mDialog.setCancelable(false)
        mDialog.setContentView(mBinding.root)
    }

    fun show() {
        mDialog.show()
    }

}
