/*
 * Collects contact and delivery details for the reward passed in the intent, then claims it
 * through three chained network calls. The user fills name, phone and address fields and picks a
 * region on LocationPickActivity, which comes back as a LOCATION_SELECTED EventBus event.
 * checkNext validates the fields in screen order and stores the trimmed values in the member
 * fields. grabTask, addressTask and rewardTask then run in sequence, each started from the
 * previous call's success. One progress indicator stays up across all three calls and is dismissed
 * wherever the chain stops.
 */
package com.pelretra.yuejianghu.module.client

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityRewardGrabBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.module.client.bean.RightItemBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardGrabActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityRewardGrabBinding

    /**
     * Stays null when the intent has no "reward" extra, in which case initView leaves the cover,
     * name and content views unfilled.
     */
    private var mReward: RightItemBean? = null
    private var mName: String? = null
    private var mPhone: String? = null
    /**
     * Set only by the location event; checkNext refuses to continue while it is null.
     */
    private var mLocation: LocationBean? = null
    private var mAddress: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityRewardGrabBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Read before initView, because initView fills the views from it.
        mReward = intent.getParcelableExtra("reward")
        initView()
        // Registered after the views exist, so an incoming location event can always write into
        // them.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /***************************************** [EventBus] start *****************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.LOCATION_SELECTED) {
            // The cast assumes every LOCATION_SELECTED event carries a LocationBean.
            mLocation = entity.obj as LocationBean
            // The parts are joined with no separator, so province "A", city "B" and district "C"
            // show as "ABC".
            mViewBinding.tvAddress.text = mLocation!!.province + mLocation!!.city + mLocation!!.district
            // Replaces whatever the user typed with the picked place's name; the field stays
            // editable afterwards.
            mViewBinding.etAddress.setText(mLocation!!.name)
        }
    }

    /***************************************** [EventBus] end *****************************************/

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "奖品确认"
        }
        mViewBinding.ivCover.setRadius(7)
        mViewBinding.tvAddress.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            ActivityUtils.startActivity(LocationPickActivity::class.java)
        }
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }

        mReward?.also {
            GlideEngine.loadImage(this@RewardGrabActivity, it.icon, mViewBinding.ivCover, R.drawable.default_image)

            mViewBinding.tvName.text = it.title
            mViewBinding.tvContent.text = it.description
        }
    }

    private fun checkNext() {
        // The trimmed values are kept in fields because addressTask later compares them with the
        // server's address records.
        mName = mViewBinding.etName.text.toString().trim()
        // Checks run in on-screen order, and only the first missing field gets a toast.
        if (mName!!.isBlank()) {
            ToastUtils.showShort("请输入联系人")
            return
        }
        mPhone = mViewBinding.etPhone.text.toString().trim()
        if (mPhone!!.isBlank()) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (mLocation == null) {
            ToastUtils.showShort("请选择地区")
            return
        }
        mAddress = mViewBinding.etAddress.text.toString().trim()
        if (mAddress!!.isBlank()) {
            ToastUtils.showShort("请输入地址")
            return
        }

        grabTask()
    }

    // The typed address is saved as one of the user's addresses first; the grab then names it by
    // its id, found as the newest listed address holding the typed fields.
    private fun grabTask() {
        // The spinner shown in onStart is left up on success, because the chain carries on in
        // addressTask.
        netSubscriber?.addressAdd(mAddress!!, mLocation!!.city, mLocation!!.district, "0", mName!!, mPhone!!, mLocation!!.province, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                addressTask()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }
        })
    }

    private fun addressTask() {
        netSubscriber?.addressList(object : NetStateCallback<PageModel<AddressBean>> {
            override fun onSuccess(t: PageModel<AddressBean>) {
                // Only the records in the returned page are searched, and every one of the three
                // trimmed fields must match exactly.
                val address = t.records.firstOrNull { it.linkman == mName && it.phone == mPhone && it.address == mAddress }
                // When nothing matches, the chain stops silently: the spinner goes away but no
                // toast is shown.
                if (address == null) progressBar?.dismiss() else rewardTask(address.id)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                progressBar?.dismiss()
            }
        })
    }

    private fun rewardTask(addressId: Int) {
        netSubscriber?.rewardGrab(addressId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("领取成功")
                // Other EventBus subscribers learn of the claim through this event before the
                // screen closes.
                EventBus.getDefault().post(EventEntity(EventType.REWARD_GRAB))
                finish()
            }

            // The spinner is dismissed here rather than in onSuccess or onFail, so the dismissal
            // is written once for this last call.
            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
