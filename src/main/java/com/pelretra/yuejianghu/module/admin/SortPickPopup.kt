/*
 * Shows a full-screen popup with three linked wheels for picking a first-level, second-level and
 * third-level entry from data, then hands the three chosen beans to onNext. The constructor sets
 * up the window, builds the view, fills the first wheel and cascades into update2 and update3 to
 * fill the other two. Turning a higher wheel resets the indices below it to 0 and refills the
 * lower wheels. On confirm, the three indices are read back against data to find the beans.
 */
package com.pelretra.yuejianghu.module.admin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupSortPickBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.module.buy.FirstTypeBean
import com.pelretra.yuejianghu.module.buy.SecondTypeBean
import com.pelretra.yuejianghu.widget.WheelAdapter

class SortPickPopup(
    val context: Context,
    val data: List<FirstTypeBean>,
    val onNext: (FirstTypeBean, SecondTypeBean, BuyTypeBean) -> Unit
) {

    /**
     * Assigned in initView, so initData and show may only run after that.
     */
    private lateinit var mBinding: PopupSortPickBinding
    /**
     * The three indices point into data, then into that entry's secondCategoryList, then into the
     * chosen second entry's thirdCategoryList.
     */
    private var mIndex1 = 0
    private var mIndex2 = 0
    private var mIndex3 = 0
    private val mWindow: PopupWindow = PopupWindow(context)

    /**
     * The same adapters and backing lists are reused on every refill; only their contents are
     * cleared and replaced.
     */
    private var mAdapter2 = WheelAdapter()
    private var mAdapter3 = WheelAdapter()
    private val mData2 = arrayListOf<String>()
    private val mData3 = arrayListOf<String>()

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        // initView has to run first because initData reads mBinding.
        initView()
        initData()
    }

    fun show() {
        // Shown at offset 0,0 with no gravity, anchored to its own root view.
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun initView() {
        val binding = PopupSortPickBinding.inflate(LayoutInflater.from(context)).apply {
            tvCancel.setOnClickListener {
                mWindow.dismiss()
            }
            tvNext.setOnClickListener {
                mWindow.dismiss()
                // Confirming on a node with a null or empty second or third list delivers nothing.
                val bean1st = data[mIndex1]
                val bean2nd = data[mIndex1].secondCategoryList?.getOrNull(mIndex2) ?: return@setOnClickListener
                val bean3rd = bean2nd.thirdCategoryList?.getOrNull(mIndex3) ?: return@setOnClickListener
                onNext(bean1st, bean2nd, bean3rd)
            }

            loop1st.isLoop = false
            loop2nd.isLoop = false
            loop3rd.isLoop = false

            loop1st.setOnWheelSelectedListener {
                mIndex1 = it
                // For example, moving the first wheel to 2 gives indices (2, 0, 0), and update2
                // refills the second wheel and, through update3, the third.
                mIndex2 = 0
                mIndex3 = 0
                update2()
            }
            loop2nd.setOnWheelSelectedListener {
                mIndex2 = it
                mIndex3 = 0
                update3()
            }
            loop3rd.setOnWheelSelectedListener {
                mIndex3 = it
            }
        }
        mBinding = binding
        mWindow.contentView = binding.root
    }

    private fun initData() {
        val list = arrayListOf<String>()
        data.forEach {
            list.add(it.name)
        }
        // The first wheel is filled once here and never refilled.
        mBinding.loop1st.adapter = WheelAdapter().apply {
            setData(list)
        }
        update2()
    }

    private fun update2() {
        mData2.clear()
        data[mIndex1].secondCategoryList?.forEach {
            mData2.add(it.name)
        }
        mAdapter2.setData(mData2)
        // The adapter is set on the wheel again after each refill of mData2.
        mBinding.loop2nd.setAdapter(mAdapter2)

        update3()
    }

    private fun update3() {
        mData3.clear()
        // A top level without a second list, or with an empty one, leaves the third wheel empty.
        data[mIndex1].secondCategoryList?.getOrNull(mIndex2)?.thirdCategoryList?.forEach {
            mData3.add(it.name)
        }
        mAdapter3.setData(mData3)
        mBinding.loop3rd.setAdapter(mAdapter3)
    }

}
