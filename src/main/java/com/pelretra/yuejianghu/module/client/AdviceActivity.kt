/*
 * Sends the feedback typed into et to the server. While the request runs a progress dialog is
 * shown. On success a thank-you toast appears and the screen closes one second later.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityAdviceBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

class AdviceActivity: BaseActivity() {
	lateinit var mViewBinding: ActivityAdviceBinding

	override fun getLayoutRoot(): View {
		mViewBinding = ActivityAdviceBinding.inflate(layoutInflater)
		return mViewBinding.root
	}

	override fun getViews2addMargin(): List<View> {
		return listOf(mViewBinding.barTitle.flTitle)
	}

	override fun afterCreate() {
		// The keyboard is hidden before finishing, using the clicked view.
		mViewBinding.barTitle.ivBack.setOnClickListener {
			KeyboardUtils.hideSoftInput(it)
			finish()
		}
		mViewBinding.barTitle.tvTitle.text = "意见反馈"

		mViewBinding.tvNext.setOnClickListener {
			// The text is trimmed before the check, so empty or whitespace-only input sends
			// nothing and shows no message.
			val advice = mViewBinding.et.text.toString().trim()
			if (!advice.isBlank()) {
				KeyboardUtils.hideSoftInput(it)
				addTask(advice)
			}
		}
	}

	/**
	 * progressBar is shown in onStart and dismissed in onFinish; finish is posted on tvNext with a
	 * 1000 ms delay after the toast.
	 */
	internal fun addTask(advice: String) {
		netSubscriber?.adviceAdd(advice, object : NetStateCallback<SimpleResponse> {
			override fun onStart() {
				super.onStart()
				progressBar?.show()
			}

			override fun onSuccess(t: SimpleResponse) {
				ToastUtils.showShort("感谢您的反馈")
				mViewBinding.tvNext.postDelayed({ finish() }, 1000)
			}

			override fun onFinish() {
				super.onFinish()
				progressBar?.dismiss()
			}
		})
	}
}
