/*
 * Collects a contact name, phone number, region, street address and default flag, and saves them
 * either as a new address or as an update to the one passed in as the "address" extra. Name and
 * phone can be filled from the system contact picker, whose result comes back through
 * onActivityResult with request code 1. The region comes from LocationPickActivity through an
 * EventBus LOCATION_SELECTED event. checkNext validates the input and picks addTask or editTask.
 * Both share mCallback, which closes the screen with RESULT_OK one second after a successful save.
 */
package com.pelretra.yuejianghu.module.client

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityAddressEditBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressEditActivity : BaseActivity() {

    /**
     * 0 in add mode, otherwise the bean's id; editTask is the only reader.
     */
    private var mId: Int? = null
    private lateinit var mViewBinding: ActivityAddressEditBinding
    private var mName: String? = null
    private var mPhone: String? = null
    /**
     * Region fields are set only from the passed bean or a location event, never from typing, so
     * checkNext can only pass once one of those has filled them.
     */
    private var mProvince: String? = null
    private var mCity: String? = null
    private var mDistrict: String? = null
    private var mAddress: String? = null
    /**
     * Null means add mode, non-null means edit mode; checkNext branches on this.
     */
    private var mAddressBean: AddressBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityAddressEditBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Must run before initView, which prefills the fields from mAddressBean.
        mAddressBean = intent.getParcelableExtra<AddressBean>("address")
        if (mAddressBean == null) {
            mId = 0
        } else {
            mAddressBean!!.apply {
                mId = id
                mProvince = province
                mCity = city
                mDistrict = district
            }
        }

        initView()

        // Registered after initView so event handlers always find the views already bound.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the startActivityForResult call in checkContacts; cancelled picks
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    data?.also {
                        val uri = it.data

                        var contactName: String? = null
                        var number: String? = null

                        // The loop keeps the last row's values. If the URI or cursor is null, both
                        // values stay null and the fields below are set from null.
                        val cr = contentResolver
                        //查询联系人数据

                        uri?.let { u -> cr.query(u, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null) }
                            ?.use { cursor ->
                                while (cursor.moveToNext()) {
                                    //获取联系人姓名
                                    contactName =
                                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                    //获取联系人的电话号码
                                    number =
                                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                            }
                        // Dashes become spaces, then all spaces are removed, e.g. "138-0013 8000"
                        // becomes "138 0013 8000" and then "13800138000".
                        number?.also {

                            //去除横杠
                            number = Regex("-").replace(it, " ")
                            //去除空格
                            number = Regex(" ").replace(number!!, "")
                        }
                        // Overwrites whatever the user had typed in both fields.
                        mViewBinding.etName.setText(contactName)
                        mViewBinding.etPhone.setText(number)

                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; any other event type is ignored, and obj is cast to
     * LocationBean without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.LOCATION_SELECTED -> {
                (entity.obj as LocationBean).apply {
                    mProvince = province
                    mCity = city
                    mDistrict = district

                    // Parts are joined with no separator, e.g. province "A", city "B", district
                    // "C" shows "ABC"; the location's name replaces the street field.
                    mViewBinding.tvArea.text = "${mProvince}${mCity}${mDistrict}"
                    mViewBinding.etAddress.setText(name)
                }
            }
            else -> {}
        }
    }

    private fun initView() {

        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }

            tvTitle.text = "地址"
        }

        mViewBinding.ivBook.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)

            checkContacts()
        }

        mViewBinding.tvArea.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            // Started without a result request; the chosen region returns through onMessageEvent.
            ActivityUtils.startActivity(LocationPickActivity::class.java)
        }

        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }

        // Edit-mode prefill; the checkbox is ticked only when isDefault equals 1.
        mAddressBean?.apply {
            mViewBinding.etName.setText(linkman)
            mViewBinding.etPhone.setText(phone)
            mViewBinding.tvArea.text = "${province}${city}${district}"
            mViewBinding.etAddress.setText(address)

            mViewBinding.box.isChecked = isDefault == 1
        }

    }

    private fun checkContacts() {
        // onDenied is empty, so a refused permission makes the book icon do nothing visible.
        PermissionUtils.permission("CONTACTS")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val intent = Intent()
                    intent.action = Intent.ACTION_PICK
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Picking by phone content type returns a phone data row, which has the
                    // DISPLAY_NAME and NUMBER columns queried in onActivityResult.
                    intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    startActivityForResult(intent, 1)
                }

                override fun onDenied() {
                }
            })
            .request()
    }

    private fun checkNext() {
        // Checks run in order: name, phone, region, address. The first failure shows a toast and
        // returns, so the non-null assertions in addTask and editTask hold once both are reached.
        mName = mViewBinding.etName.text.toString().trim()
        if (mName!!.isBlank()) {
            ToastUtils.showShort("请输入姓名")
            return
        }

        mPhone = mViewBinding.etPhone.text.toString().trim()
        if (mPhone!!.isBlank()) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        if (mProvince.isNullOrBlank() || mCity.isNullOrBlank() || mDistrict.isNullOrBlank()) {
            ToastUtils.showShort("请选择地区")
            return
        }

        mAddress = mViewBinding.etAddress.text.toString().trim()
        if (mAddress!!.isBlank()) {
            ToastUtils.showShort("请输入地址")
            return
        }

        // The server flag is sent as the string "1" or "0".
        val isDef = if (mViewBinding.box.isChecked) {
            "1"
        } else {
            "0"
        }
        if (mAddressBean==null){
            addTask(isDef)
        }else{
            editTask(isDef)
        }
    }

    private fun addTask(isDef : String) {
        // When netSubscriber is null, nothing is sent and the user gets no feedback. Argument
        // order is address, city, district, flag, name, phone, province.
        netSubscriber?.addressAdd(
            mAddress!!,
            mCity!!,
            mDistrict!!,
            isDef,
            mName!!,
            mPhone!!,
            mProvince!!,
            mCallback
        )
    }

    private fun editTask(isDef : String) {
        // Same argument order as addTask, with the edited address's id first.
        netSubscriber?.addressEdit(
            mId!!,mAddress!!,
            mCity!!,
            mDistrict!!,
            isDef,
            mName!!,
            mPhone!!,
            mProvince!!,
            mCallback
        )
    }

    /**
     * Shared by add and edit: onStart shows the progress bar and onFinish hides it.
     */
    private val mCallback = object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onSuccess(t: SimpleResponse) {
            ToastUtils.showShort("保存成功")
            // The 1000 ms delay leaves the success toast visible before finishing. RESULT_OK tells
            // the caller a save happened.
            mViewBinding.tvNext.postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 1000)
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }

        // Failure adds nothing beyond the callback's default handling.
        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
    }


}
