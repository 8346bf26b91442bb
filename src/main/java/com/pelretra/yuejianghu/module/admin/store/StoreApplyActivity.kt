/*
 * Gates a store application on the user's real-name status. On creation, and again whenever the
 * real-name screen returns RESULT_OK for request 1, it fetches a RealNameBean through
 * netSubscriber. It keeps the result in mCondition and calls setUI, which decides whether the name
 * row or the next button is clickable. A progress bar is shown from onStart to onFinish of each
 * fetch.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.databinding.ActivityStoreApplyBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.RealNameActivity
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.network.NetStateCallback

class StoreApplyActivity:BaseActivity() {

    /**
     * This is lateinit and is assigned in getLayoutRoot. Reading it before that call throws.
     */
    private lateinit var mViewBinding: ActivityStoreApplyBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityStoreApplyBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        statusBarTextWhite = true

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.llName.setOnClickListener {
            val intent = Intent()
            intent.setClass(this,RealNameActivity::class.java)
            intent.putExtra("type",2)
            // Request code 1 matches the check in onActivityResult. That check refetches the
            // condition so the row reflects the updated status.
            startActivityForResult(intent,1)
        }

        mViewBinding.tvNext.setOnClickListener {
            ActivityUtils.startActivity(StoreEditActivity::class.java)
        }

        conditionGetTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1){
                conditionGetTask()
            }
        }
    }

    private fun setUI() {
        // An isRealname of 0 leaves the name row clickable and disables next. Any other value
        // reverses both. This is only called from onSuccess right after mCondition is assigned, so
        // the !! finds a value.
        if(mCondition!!.isRealname == 0){
            mViewBinding.tvName.setText("去完成")
            mViewBinding.llName.isClickable = true
            mViewBinding.tvNext.isClickable = false
        }else{
            mViewBinding.tvName.setText("已完成")
            mViewBinding.llName.isClickable = false
            mViewBinding.tvNext.isClickable = true
        }
    }

    /**
     * This is null until the first fetch succeeds, and each later successful fetch replaces it.
     */
    private var mCondition: RealNameBean? = null
    private fun conditionGetTask() {
        netSubscriber?.storeApplyConditionGet(object :NetStateCallback<RealNameBean>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: RealNameBean) {
                mCondition = t
                setUI()
            }

            // On failure, mCondition and the current UI state are left unchanged.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
