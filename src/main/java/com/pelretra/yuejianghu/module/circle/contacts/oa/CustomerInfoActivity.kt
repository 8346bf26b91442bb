/*
 * Lets the user create a new customer or edit an existing one in a single form. The integer extra
 * "id" picks the mode: -1 (also the default when the extra is absent) means create, and any other
 * value loads that customer through customerInfoGet and fills the form via setData. The level
 * labels, birthday popup and text fields feed the private fields, which checkNext validates and
 * then passes to customerInfoAdd or customerInfoUpdate. Both save paths show a toast, post a
 * CUSTOMER_EDIT event on the default EventBus and close the screen one second later.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityCustomerInfoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.TimePopup
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale

class CustomerInfoActivity : BaseActivity() {
    /**
     * Assigned in getLayoutRoot; any access before that throws because the property is lateinit.
     */
    private lateinit var mViewBinding: ActivityCustomerInfoBinding


    private var mCustomerBean: CustomerBean? = null
    // -1 means a new customer is being entered
    private var mId = -1
    private var mName: String? = null
    /**
     * 1 stands for the sir button and 2 for the lady button, the same mapping that setData and
     * checkNext use.
     */
    private var mSex = 1
    private var mPhone: String? = null
    private var mIdNumber: String? = null
    /**
     * A new customer saved without tapping any level label is sent with level "A".
     */
    private var mLevel = "A"
    private var mAddress: String? = null
    private var mBirthday: String? = null
    /**
     * Created on the first birthday tap and then reused, so a later tap reopens the same popup.
     */
    private var mBirthPop: TimePopup? = null
    private var mNote: String? = null
    private var mProject: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityCustomerInfoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // This read must come before initView, because the title and the default creation date
        // both depend on whether mId is -1.
        mId = intent.getIntExtra("id", -1)
        initView()
        // Only edit mode fetches data. initView has already attached the listeners, so the form
        // works while the request is pending.
        if (mId != -1) {
            getCustomerInfoTask()
        }
    }


    private fun initView() {
        val barTitle = mViewBinding.barTitle
        barTitle.ivBack.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(v)
            finish()
        }
        barTitle.tvTitle.text = if (mId == -1) "录入客源" else "编辑客源"
        // Each of the four level labels turns itself txt_red, turns the other three txt_hint and
        // stores its letter in mLevel, so the last tap decides the level that is saved.
        mViewBinding.tvA.setOnClickListener {
            mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
            mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mLevel = "A"
        }

        mViewBinding.tvB.setOnClickListener {
            mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
            mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mLevel = "B"
        }

        mViewBinding.tvC.setOnClickListener{
            mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
            mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mLevel = "C"
        }

        mViewBinding.tvD.setOnClickListener{
            mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
            mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
            mLevel = "D"
        }

        mViewBinding.tvBirthday.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            showBirthdayPop()
        }

        mViewBinding.tvNext.setOnClickListener {
            checkNext()
        }

        // A new customer shows today's date in yyyy.MM.dd form. In edit mode setData fills this
        // view from createTime instead.
        if (mId == -1) {
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            mViewBinding.tvTime.text = TimeUtils.getNowString(sdf)
        }
    }

    private fun setData() {
        // Does nothing while mCustomerBean is null, which holds until getCustomerInfoTask
        // succeeds.
        mCustomerBean?.run {
            mViewBinding.etName.setText(name)
            // Any sex value other than 2 checks the sir button, so checkNext will then send 1.
            mViewBinding.rgSex.check(if (sex == 2) R.id.rb_lady else R.id.rb_sir)
            mViewBinding.etPhone.setText(mobile)
            // The phone field cannot be focused in edit mode, so checkNext sends the loaded number
            // back unchanged.
            mViewBinding.etPhone.setFocusable(false)
            mViewBinding.etPhone.setFocusableInTouchMode(false)
            mViewBinding.etCard.setText(idNumber)
            // mLevel keeps rank exactly as received. The else branch highlights D both for "D" and
            // for any other value, so a rank of "E" shows D but is still saved as "E".
            mLevel = rank
            when (rank) {
                "A" -> {
                    mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
                    mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                }
                "B" -> {
                    mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
                    mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                }
                "C" -> {
                    mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
                    mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                }
                else -> {
                    mViewBinding.tvA.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvB.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvC.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_hint))
                    mViewBinding.tvD.setTextColor(ContextCompat.getColor(this@CustomerInfoActivity, R.color.txt_red))
                }
            }
            mViewBinding.etAddress.setText(address)
            mViewBinding.etNote.setText(remark)
            mViewBinding.etProject.setText(project)
            mBirthday = birthday
            mViewBinding.tvBirthday.text = mBirthday
            mViewBinding.tvTime.text = CommonHelper.convertTime(createTime, "yyyy.MM.dd")
        }
    }

    private fun showBirthdayPop() {
        if (null == mBirthPop) {
            mBirthPop = TimePopup(this, { date1 ->
                mBirthday = date1.replace(" 00:00:00", "")
                mViewBinding.tvBirthday.text = mBirthday
            }, birth = true)
        }
        mBirthPop!!.showPopup()
    }

    private fun checkNext() {
        mName = mViewBinding.etName.text.toString().trim()
        // Checks run in this order: name, then empty phone, then phone format. The first failure
        // shows a toast and returns without any request.
        if (mName.isNullOrBlank()) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        mSex = if (mViewBinding.rbLady.isChecked) 2 else 1
        mPhone = mViewBinding.etPhone.text.toString().trim()
        if (mPhone.isNullOrBlank()) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        // The format check runs only after the blank check has passed.
        if (!RegexUtils.isMobileSimple(mPhone)) {
            ToastUtils.showShort("手机号格式不正确")
            return
        }
        // The optional fields are not validated. Blank input becomes an empty string, not null.
        // mBirthday stays null for a new customer unless the popup was used.
        mIdNumber = mViewBinding.etCard.text.toString().trim()
        mAddress = mViewBinding.etAddress.text.toString().trim()
        mNote = mViewBinding.etNote.text.toString().trim()
        mProject = mViewBinding.etProject.text.toString().trim()
        // mId alone chooses between the create and update requests.
        if (mId == -1) addCustomerInfoTask() else updateCustomerInfoTask()
    }

    private fun getCustomerInfoTask() {
        netSubscriber?.customerInfoGet(mId, object : NetStateCallback<CustomerBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(response: CustomerBean) {
                // The response has to be stored before setData runs, because setData reads only
                // mCustomerBean.
                mCustomerBean = response
                setData()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun addCustomerInfoTask() {
        // The !! on mPhone and mName depend on checkNext having assigned both first. Calling this
        // method without checkNext would throw on their null initial values.
        netSubscriber?.customerInfoAdd(mLevel, mAddress, mIdNumber, mSex, mPhone!!, mName!!, mNote,
                mBirthday, mProject, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(response: SimpleResponse) {
                ToastUtils.showShort("录入成功")
                EventBus.getDefault().post(EventEntity(EventType.CUSTOMER_EDIT))
                // Posting the delayed finish through the root view closes the screen 1000 ms after
                // success.
                mViewBinding.root.postDelayed({ finish() }, 1000)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun updateCustomerInfoTask() {
        // The arguments go in a different order than in customerInfoAdd: the id comes first and
        // the level comes after the note.
        netSubscriber?.customerInfoUpdate(mId, mAddress, mIdNumber, mSex, mPhone!!, mName!!,
                mNote, mLevel, mBirthday, mProject, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(response: SimpleResponse) {
                ToastUtils.showShort("编辑成功")
                EventBus.getDefault().post(EventEntity(EventType.CUSTOMER_EDIT))
                mViewBinding.root.postDelayed({ finish() }, 1000)

            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
