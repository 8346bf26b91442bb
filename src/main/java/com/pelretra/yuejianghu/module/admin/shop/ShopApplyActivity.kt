/*
 * Shows whether the real-name step of a shop application is done and gates the next step on it.
 * afterCreate wires the clicks and fetches the condition. The real-name row launches
 * RealNameActivity with request code 1 and extra type 1, and a RESULT_OK return for that code
 * fetches again. Each successful fetch stores the bean in mCondition and then calls setUI, which
 * sets the row label and decides which of the row and the next button is clickable. Failures only
 * reach the base callback, so the screen keeps its previous state.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.databinding.ActivityShopApplyBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.RealNameActivity
import com.pelretra.yuejianghu.module.admin.RealNameBean
import com.pelretra.yuejianghu.network.NetStateCallback

class ShopApplyActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityShopApplyBinding
    /**
     * Null until the first successful fetch; setUI is only called from onSuccess after this is
     * assigned, which is why the non-null assertion there holds.
     */
    private var mCondition: RealNameBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopApplyBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.flTitle)

    override fun afterCreate() {
        statusBarTextWhite = true
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.llName.setOnClickListener {
            Intent().let {
                it.setClass(this, RealNameActivity::class.java)
                it.putExtra("type", 1)
                startActivityForResult(it, 1)
            }
        }
        mViewBinding.tvNext.setOnClickListener {
            ActivityUtils.startActivity(ShopEditActivity::class.java)
        }
        conditionGetTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            conditionGetTask()
        }
    }

    private fun setUI() {
        // An isRealname of 0 keeps the row tappable and disables next; any other value, for
        // example 1, does the reverse.
        if (mCondition!!.isRealname == 0) {
            mViewBinding.tvName.text = "去完成"
            mViewBinding.llName.isClickable = true
            mViewBinding.tvNext.isClickable = false
        } else {
            mViewBinding.tvName.text = "已完成"
            mViewBinding.llName.isClickable = false
            mViewBinding.tvNext.isClickable = true
        }
    }

    private fun conditionGetTask() {
        netSubscriber?.shopApplyConditionGet(object : NetStateCallback<RealNameBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: RealNameBean) {
                mCondition = t
                setUI()
            }
        })
    }
}
