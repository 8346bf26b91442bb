/*
 * Shows a full-screen popup that displays a fee and collects a password through a PasswordView,
 * passing the finished password to onNext. The init block sets up the window and wires three
 * exits: close, the forgotten-password link that opens PayPwdCodeActivity, and automatic
 * completion from the password view. Each exit hides the keyboard, clears the field's focus and
 * dismisses the window. showPopup must be called for every display, because it sets the fee and
 * resets the password field.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupPasswordBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.client.PayPwdCodeActivity

class PasswordPopup(val context: Context, val onNext: (pwd: String) -> Unit) {

    private val mWindow = PopupWindow(context)
    private lateinit var mBinding: PopupPasswordBinding

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        // Lets the soft keyboard come up together with the focusable popup, so the password can be
        // typed.
        mWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val binding = PopupPasswordBinding.inflate(LayoutInflater.from(context))
        binding.ivClose.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            binding.vPassword.clearEtFocus()
            mWindow.dismiss()
        }
        binding.tvForget.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            binding.vPassword.clearEtFocus()
            mWindow.dismiss()

            // The activity starts only after the popup has closed, so the popup does not stay open
            // behind it.
            ActivityUtils.startActivity(PayPwdCodeActivity::class.java)
        }

        // Fires when the PasswordView reports a complete password; the keyboard and popup are
        // closed first, then onNext gets the password text.
        binding.vPassword.onAutoCompleteListener = object : PasswordView.OnAutoCompleteListener {
            override fun onComplete(pwd: String) {
                KeyboardUtils.hideSoftInput(binding.vPassword)
                binding.vPassword.clearEtFocus()
                mWindow.dismiss()

                onNext.invoke(pwd)
            }
        }

        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun showPopup(fee: String) {
        mBinding.tvFee.text = fee
        // Resets the field on every show, so digits from an earlier attempt are not carried over.
        mBinding.vPassword.reset()
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
