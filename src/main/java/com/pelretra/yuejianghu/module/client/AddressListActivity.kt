/*
 * Shows the user's saved addresses, loaded through netSubscriber.addressList into mData and shown
 * by an AddressAdapter. Tapping the title-bar option or calling toEdit opens AddressEditActivity
 * with request code 1. A RESULT_OK return reloads the list. deleteTask removes whichever bean the
 * adapter currently holds in addressBean. Pull-to-refresh stays off until the first load finishes.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityAddressListBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class AddressListActivity : BaseActivity() {
	private lateinit var mViewBinding: ActivityAddressListBinding
	private val mData = ArrayList<AddressBean>()
	private var mAdapter: AddressAdapter? = null
	/**
	 * Read from the boolean "back" intent extra in afterCreate and defaults to false.
	 */
	var needBack = false

	override fun getLayoutRoot(): View {
		mViewBinding = ActivityAddressListBinding.inflate(layoutInflater)
		return mViewBinding.root
	}

	override fun getViews2addMargin(): List<View> {
		return listOf(mViewBinding.barTitle.flTitle)
	}

	override fun afterCreate() {
		needBack = intent.getBooleanExtra("back", false)
		mViewBinding.barTitle.run {
			ivBack.setOnClickListener { finish() }
			tvTitle.text = "地址"
			tvOption.text = "添加"
			tvOption.visibility = View.VISIBLE
			tvOption.setOnClickListener { toEdit(null) }
		}

		mViewBinding.srl.run {
			setColorSchemeResources(R.color.theme_pink)
			setOnRefreshListener { getListTask() }
			// onFinish of getListTask turns this back on, so a swipe cannot start a second load
			// while the first request is still running.
			isEnabled = false
		}

		mViewBinding.rv.run {
			layoutManager = LinearLayoutManager(this@AddressListActivity)
		}

		getListTask()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a RESULT_OK return from the request toEdit starts (code 1) triggers a reload; the
		// progress bar shows and refresh is locked again until onFinish.
		if (resultCode == RESULT_OK && requestCode == 1) {
			mViewBinding.pBar.visibility = View.VISIBLE
			mViewBinding.srl.isEnabled = false
			getListTask()
		}
	}

	/**
	 * A null bean opens the edit screen empty to add a new address; otherwise the bean is passed
	 * in the "address" extra.
	 */
	fun toEdit(bean: AddressBean?) {
		Intent(this, AddressEditActivity::class.java).run {
			bean?.let { putExtra("address", it) }
			startActivityForResult(this, 1)
		}
	}

	private fun freshAdapter() {
		mViewBinding.tvEmpty.visibility = if (mData.isEmpty()) View.VISIBLE else View.INVISIBLE
		// The adapter is built once around the shared mData list and only notified later, so mData
		// must be changed in place, never replaced.
		if (mAdapter == null) {
			mAdapter = AddressAdapter(this, mData)
			mViewBinding.rv.adapter = mAdapter
		} else {
			mAdapter?.notifyDataSetChanged()
		}
	}

	private fun getListTask() {
		netSubscriber?.addressList(object :
			NetStateCallback<PageModel<AddressBean>> {
			override fun onSuccess(t: PageModel<AddressBean>) {
				mViewBinding.rv.closeMenuNow()
				mData.clear()
				mData.addAll(t.records)
				freshAdapter()
			}

			// Clears every loading state set before the request: re-enables refresh, stops its
			// spinner and hides pBar.
			override fun onFinish() {
				super.onFinish()
				mViewBinding.srl.isEnabled = true
				mViewBinding.srl.isRefreshing = false
				mViewBinding.pBar.visibility = View.INVISIBLE
			}
		})
	}

	/**
	 * Both the delete request and the removal from mData use the adapter's addressBean, which must
	 * be set before this is called.
	 */
	fun deleteTask() {
		netSubscriber?.addressDelete(
			mAdapter!!.addressBean!!.id,
			object : NetStateCallback<SimpleResponse> {
				override fun onSuccess(t: SimpleResponse) {
					mData.remove(mAdapter!!.addressBean)
					freshAdapter()
				}
			})
	}
}
