/*
 * Shows a non-cancelable dialog for naming a new group or renaming one, and hands the trimmed,
 * non-blank name to onNext. The binding is built once with its listeners and set as the dialog
 * content; show only changes the title, the button label and the field before showing.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.DialogGroupNameBinding

//新建/编辑小组名称
class GroupNameDialog(context: Context, onNext: (String) -> Unit) {
    companion object {
        const val TYPE_ADD = 1
        const val TYPE_UPDATE = 2
    }

    val mDialog = Dialog(context, R.style.BaseDialog)
    private val mBinding = DialogGroupNameBinding.inflate(LayoutInflater.from(context)).apply {
        ivClear.setOnClickListener {
            etName.text = null
        }
        tvCancel.setOnClickListener {
            mDialog.cancel()
        }
        // A blank entry does nothing: the dialog stays open and onNext is not called.
        tvNext.setOnClickListener {
            val text = etName.text.toString().trim()
            if (text.isNotBlank()) {
                mDialog.cancel()
                onNext(text)
            }
        }
    }.also {
        mDialog.setContentView(it.root)
        mDialog.setCancelable(false)
    }

    fun show(type: Int, hint: String?) = mBinding.apply {
        when (type) {
            TYPE_ADD -> {
                tvTitle.text = "新建小组"
                tvNext.text = "创建"
                etName.text = null
            }
            else -> {
                tvTitle.text = "编辑小组"
                tvNext.text = "更名"
                etName.setText(hint)
            }
        }
    }.run {
        mDialog.show()
    }
}
