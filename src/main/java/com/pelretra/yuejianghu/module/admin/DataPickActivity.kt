/*
 * Shows a wheel picker filled with the string list passed as the "data" extra, titled by the
 * "title" extra, and returns the choice to the caller.
 */
package com.pelretra.yuejianghu.module.admin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityDataPickBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.widget.WheelAdapter

/**
 * Description : 数据选择器页面
 */
class DataPickActivity:BaseActivity() {
    internal var mArray: ArrayList<String>? = null
    private lateinit var mViewBinding: ActivityDataPickBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityDataPickBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        // Read before the wheel is built; the confirm handler indexes this same list.
        mArray = intent.getStringArrayListExtra("data")
        val binding = mViewBinding
        binding.tvCancel.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.tvNext.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v:View?) {
                val intent = Intent()
                // The result carries both the wheel position and the string at that position, both
                // read from the same selectedItem.
                intent.putExtra("index", binding.vLoop.selectedItem) //位置
                intent.putExtra("data", mArray!![binding.vLoop.selectedItem]) //值
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        binding.vLoop.setLoop(false)
        val adapter = WheelAdapter()
        adapter.data = mArray
        binding.vLoop.adapter = adapter
    }

    override fun finish() {
        super.finish()
        // Every close, whether cancel or confirm, slides out with push_bottom_out and no enter
        // animation.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

}
