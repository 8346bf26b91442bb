/*
 * Lets the user edit business hours: a start and end time picked on one shared pair of hour and
 * minute wheels, plus a set of weekdays picked from a row of check boxes. Initial values come from
 * the "start", "end" and "days" intent extras. mCur records which time button the wheels are
 * editing, and the single wheel listener writes each selection into mStartTime or mEndTime to
 * match. initData() must run before clickStart(), because clickStart() looks up the start time in
 * the hour and minute lists that initData() fills. Confirming sends the two times and the checked
 * weekdays back to the caller as the activity result.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Intent
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityItemTimeBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.widget.OnWheelSelectedListener
import com.pelretra.yuejianghu.widget.WheelAdapter

/**
 * time picker
 */
class ItemTimeActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityItemTimeBinding
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    private var mDays: ArrayList<String>? = null
    private val mHours = arrayListOf<String>()
    private val mMinutes = arrayListOf<String>()
    /**
     * Side length in pixels of one weekday box. The row is split into ten units because seven
     * boxes plus six half-width spacers add up to ten. For example, a 1080 px screen where 30dp is
     * 90 px gives (1080 - 90) / 10 = 99 px boxes and 49 px spacers.
     */
    private var mSize: Int = 0
    /**
     * Starts at 0, so the clickStart() call at the end of afterCreate() runs its body, styling the
     * buttons and positioning the wheels to the start time.
     */
    private var mCur = 0

    /**
     * Maps each full weekday label to its index in mWeekdays and mBoxes, and is used to tick the
     * boxes for the incoming days.
     */
    private val mMap = hashMapOf<String, Int>()
    private val mWeekdays = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * addView() fills this in Monday-to-Sunday order, so index i matches mWeekdays[i].
     */
    private val mBoxes = arrayListOf<CheckBox>()

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityItemTimeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        mStartTime = intent.getStringExtra("start")
        mEndTime = intent.getStringExtra("end")
        mDays = intent.getStringArrayListExtra("days")
        mViewBinding.barTitle.ivBack.setOnClickListener { finish() }
        mViewBinding.barTitle.tvTitle.text = "营业时间"
        mSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 10
        mViewBinding.barTitle.tvOption.run {
            text = "确定"
            visibility = View.VISIBLE
            setOnClickListener { checkNext() }
        }
        mViewBinding.tvStart.setOnClickListener { clickStart() }
        mViewBinding.tvEnd.setOnClickListener { clickEnd() }

        initData()
        clickStart()
    }

    private fun initData() {
        // 初始化时分选择器
        (0..23).forEach { mHours.add(parse2wei(it)) }
        (0..59).forEach { mMinutes.add(parse2wei(it)) }
        mViewBinding.wvHour.run {
            label = "时"
            setOnWheelSelectedListener(mListener)
            adapter = WheelAdapter()
                .apply { setData(mHours) }
        }
        mViewBinding.wvMinute.run {
            label = "分"
            setOnWheelSelectedListener(mListener)
            adapter = WheelAdapter()
                .apply { setData(mMinutes) }
        }
        // Missing or blank extras fall back to 09:00-22:00, so the non-null assertions in
        // clickStart() and clickEnd() hold.
        if (mStartTime.isNullOrBlank()) mStartTime = "09:00"
        if (mEndTime.isNullOrBlank()) mEndTime = "22:00"
        mViewBinding.tvStart.text = "开始时间\n$mStartTime"
        mViewBinding.tvEnd.text = "结束时间\n$mEndTime"

        // 初始化星期选择器
        mViewBinding.ll.removeAllViews()
        (0..6).forEach {
            mMap[mWeekdays[it]] = it
            addView(mWeekdays[it])
        }
        // Removes the spacer added before Monday so that only the gaps between boxes remain, which
        // gives the ten-unit width that mSize assumes.
        mViewBinding.ll.removeViewAt(0)
        // Each incoming day must be a full label from mWeekdays, because the map lookup is
        // asserted non-null.
        mDays?.forEach {
            mBoxes[mMap[it]!!].isChecked = true
        }
    }

    // 向星期添加checkBox
    private fun addView(day: String) {
        View(this)   // 向前面添加一个view，目的是占50%宽度，距左一点
            .apply { mViewBinding.ll.addView(this, mSize / 2, mSize / 2) }
        // 添加一个checkbox
        CheckBox(this)
            .apply boxEnd@{
                // 隐藏按钮
                buttonDrawable = null
                // 设置样式
                setBackgroundResource(R.drawable.item_time)
                // 设置文字颜色
                setTextColor(getColorList())
                // 设置文字
                text = day.replace("周", "")
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // 居中
                gravity = Gravity.CENTER
                mViewBinding.ll.addView(this@boxEnd, mSize, mSize)
                mBoxes.add(this)
            }
    }

    // 色彩选择器
    private fun getColorList(): ColorStateList {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(-0x1, -0x666667)
        return ColorStateList(states, colors)
    }

    private fun clickStart() {
        if (mCur == 1) return
        mCur = 1
        mViewBinding.tvStart.setBackgroundResource(R.drawable.red_5)
        mViewBinding.tvStart.setTextColor(ContextCompat.getColor(this, R.color.white))
        mViewBinding.tvEnd.setBackgroundResource(R.drawable.gray_5)
        mViewBinding.tvEnd.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mStartTime!!.split(":").apply {
            // Both lists are built upward from 0 in order, so the index of a time part equals its
            // value; for example "09" sits at index 9.
            mViewBinding.wvHour.setInitPosition(mHours.indexOf(this[0]))
            mViewBinding.wvMinute.setInitPosition(mMinutes.indexOf(this[1]))
        }
    }

    private fun clickEnd() {
        if (mCur == 2) return
        mCur = 2
        mViewBinding.tvStart.setBackgroundResource(R.drawable.gray_5)
        mViewBinding.tvStart.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        mViewBinding.tvEnd.setBackgroundResource(R.drawable.red_5)
        mViewBinding.tvEnd.setTextColor(ContextCompat.getColor(this, R.color.white))
        mEndTime!!.split(":").apply {
            mViewBinding.wvHour.setInitPosition(mHours.indexOf(this[0]))
            mViewBinding.wvMinute.setInitPosition(mMinutes.indexOf(this[1]))
        }
    }

    private fun parse2wei(i: Int) = if (i < 10) "0$i" else i.toString()

    private val mListener = object : OnWheelSelectedListener {
        // The index argument is ignored. Both wheels are read, so changing either one rebuilds the
        // full HH:mm string for whichever time mCur selects, e.g. selected items 9 and 5 give
        // "09:05".
        override fun onItemSelected(index: Int) {
            if (mCur == 1) {
                mStartTime = parse2wei(mViewBinding.wvHour.selectedItem) + ":" + parse2wei(mViewBinding.wvMinute.selectedItem)
                mViewBinding.tvStart.text = "开始时间\n$mStartTime"
            } else {
                mEndTime = parse2wei(mViewBinding.wvHour.selectedItem) + ":" + parse2wei(mViewBinding.wvMinute.selectedItem)
                mViewBinding.tvEnd.text = "结束时间\n$mEndTime"
            }
        }

    }

    // 点击保存按钮的操作
    private fun checkNext() {
        // Weekdays are collected in Monday-to-Sunday order, whatever order they arrived in.
        val data = arrayListOf<String>()
        (0..6).forEach {
            if (mBoxes[it].isChecked) {
                data.add(mWeekdays[it])
            }
        }
        if (data.isEmpty()) {
            ToastUtils.showShort("请设置日期")
            return
        }
        // The days are returned under the key "data", not the "days" key they were read from.
        Intent().apply {
            putExtra("start", mStartTime)
            putExtra("end", mEndTime)
            putExtra("data", data)
        }.also {
            setResult(RESULT_OK, it)
            finish()
        }
    }
}
