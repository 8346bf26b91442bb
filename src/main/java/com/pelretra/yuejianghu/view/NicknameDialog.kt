/*
 * Wraps a Dialog that asks for a nickname and shows a live character counter. Confirming trims the
 * input, rejects blank text and keeps the dialog open, and otherwise closes it and passes the text
 * to onNext. Cancel closes it without calling onNext. The dialog is not cancelable, so only these
 * two buttons can close it.
 */
package com.pelretra.yuejianghu.view

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.DialogNicknameBinding

class NicknameDialog(
    val context: Context,
    val onNext: (String) -> Unit
) {
    internal val mDialog = Dialog(context, R.style.SimpleDialog)
    private val mBinding = DialogNicknameBinding.inflate(LayoutInflater.from(context))

    init {
        mBinding.tvCancel.setOnClickListener {
            mDialog.cancel()
        }
        mBinding.tvNext.setOnClickListener {
            // The text is trimmed, so "  ab " is delivered as "ab", and input made only of spaces
            // is treated as blank.
            val temp = mBinding.et.text.toString().trim()
            if (temp.isBlank())
                return@setOnClickListener
            mDialog.cancel()
            onNext(temp)
        }
        mBinding.et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The counter uses the raw length, spaces included, and nothing here stops input
                // going past 10.
                mBinding.tvCount.text = "${p0!!.length}/10"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // Back press and outside touches do not dismiss, so closing has to go through tvCancel or
        // tvNext.
        mDialog.setCancelable(false)
        mDialog.setContentView(mBinding.root)
    }

    fun show() {
        mDialog.show()
    }
}
