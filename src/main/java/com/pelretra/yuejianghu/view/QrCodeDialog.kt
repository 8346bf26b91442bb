/*
 * Dialog showing an image loaded from url, with cancel and save buttons. Back presses and outside
 * touches cannot cancel it, so one of the buttons must close it. Save closes the dialog before
 * calling onSave.
 */
package com.pelretra.yuejianghu.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.DialogQrCodeBinding
import com.pelretra.yuejianghu.helper.GlideEngine

class QrCodeDialog(
    val context: Context, val url: String, val onSave: () -> Unit,
) {
    private val mDialog = Dialog(context, R.style.SimpleDialog)
    private val mBinding: DialogQrCodeBinding

    init {
        val inflate = DialogQrCodeBinding.inflate(LayoutInflater.from(context))
        // The image load starts at construction, before show is called.
        GlideEngine.loadImage(context, url, inflate.ivQr)
        inflate.tvCancel.setOnClickListener {
            mDialog.cancel()
        }

        inflate.tvSave.setOnClickListener {
            mDialog.cancel()
            onSave()
        }
        mBinding = inflate

        mDialog.setCancelable(false)
        mDialog.setContentView(mBinding.root)
    }

    fun show() {
        mDialog.show()
    }

}
