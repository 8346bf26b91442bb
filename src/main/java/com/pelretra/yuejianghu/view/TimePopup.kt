/*
 * Opens a full-screen popup of wheels for picking a date, and optionally an hour and minute, then
 * returns the choice to onNext as a "year-MM-dd HH:mm:ss" string. Construction fills the year,
 * month and day wheels (and, if requested, the hour and minute wheels) and starts them at the
 * current calendar values. Picking a year or month fires mListener, which rebuilds the day list
 * through initDay and getDay so that the day wheel matches that month's length. Confirm dismisses
 * the window, and clickNext then turns each wheel's selected index back into a padded number.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupTimeBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.widget.OnWheelSelectedListener
import com.pelretra.yuejianghu.widget.WheelAdapter
import java.util.Calendar

class TimePopup(
    val context: Context,
    val onNext: (time: String) -> Unit,
    private val showHour: Boolean = false,
    private val birth: Boolean = false
) {

    /**
     * Assigned in initView, which runs before initData, mListener and initDay, all of which read
     * it.
     */
    private lateinit var mBinding: PopupTimeBinding
    private val mWindow: PopupWindow = PopupWindow(context)
    private val mYears: ArrayList<String> = ArrayList()
    private val mMonths: ArrayList<String> = arrayListOf(
        "1月",
        "2月",
        "3月",
        "4月",
        "5月",
        "6月",
        "7月",
        "8月",
        "9月",
        "10月",
        "11月",
        "12月"
    )
    private val mDays: ArrayList<String> = ArrayList()
    private val mHours: ArrayList<String> = ArrayList()
    private val mMinutes: ArrayList<String> = ArrayList()
    /**
     * Created once in initData before the first initDay call, and reused for every later rebuild
     * of the day list.
     */
    private lateinit var mDayAdapter: WheelAdapter

    // Rebuilds the day list whenever the year or month changes
    private val mListener = object : OnWheelSelectedListener {
        // The index argument is ignored. Both wheels are read directly, so one listener serves the
        // year wheel and the month wheel.
        override fun onItemSelected(index: Int) {
            val year =
                mYears[mBinding.wvYear.selectedItem].replace("年", "").toInt()
            val month = mBinding.wvMonth.selectedItem + 1
            initDay(year, month)
            // The day wheel jumps back to the first day because the old index may not exist in the
            // new month, for example day 31 after switching to a 30-day month.
            mBinding.wvDay.setInitPosition(0)
        }

    }

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)
        // initView must come first because initData sets up the wheels through mBinding.
        initView()
        initData()
    }

    fun showPopup() {
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun initView() {
        mBinding = PopupTimeBinding.inflate(LayoutInflater.from(context)).apply {
            tvCancel.setOnClickListener { mWindow.dismiss() }
            tvNext.setOnClickListener {
                mWindow.dismiss()
                clickNext()
            }
        }
        mWindow.contentView = mBinding.root
    }

    private fun initData() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so it serves as the month wheel index as it is and becomes
        // the real month after adding 1.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        if (birth) {
            // A birth picker gets the 51 years from 50 years back up to the current year,
            // inclusive. Any other picker gets exactly two years: the current one and the next.
            for (i in year - 50..year) {
                mYears.add("${i}年")
            }
        } else {
            for (i in year until year + 2) {
                mYears.add("${i}年")
            }
        }
        mBinding.wvYear.apply {
            isLoop = false
            adapter = WheelAdapter().apply {
                setData(mYears)
            }
            if (birth) {
                // A birth picker starts on its last entry, the current year. Otherwise the wheel
                // keeps its default position.
                setInitPosition(mYears.size - 1)
            }
            setOnWheelSelectedListener(mListener)
        }
        mBinding.wvMonth.apply {
            isLoop = false
            adapter = WheelAdapter().apply {
                setData(mMonths)
            }
            setInitPosition(month)
            setOnWheelSelectedListener(mListener)
        }
        // The day wheel has no listener, because only year or month changes alter how many days it
        // holds.
        mBinding.wvDay.apply {
            isLoop = false
            mDayAdapter = WheelAdapter()
            initDay(year, month + 1)
            // The day of the month is converted to a zero-based index, so day 1 becomes position
            // 0.
            setInitPosition(day - 1)
        }
        if (showHour) {
            for (i in 0..23) {
                mHours.add("${i}时")
            }
            mBinding.wvHour.adapter = WheelAdapter().apply {
                setData(mHours)
            }
            // The hour list starts at 0, so HOUR_OF_DAY is already the right index. The same holds
            // for the minute wheel.
            mBinding.wvHour.setInitPosition(hour)

            for (i in 0..59) {
                mMinutes.add("${i}分")
            }
            mBinding.wvMinute.adapter = WheelAdapter().apply {
                setData(mMinutes)
            }
            mBinding.wvMinute.setInitPosition(minute)
        } else {
            // The hidden wheels are never read, because clickNext then writes 00:00:00.
            mBinding.wvHour.visibility = View.GONE
            mBinding.wvMinute.visibility = View.GONE
        }
    }

    /**
     * Takes a 1-based month, replaces the contents of mDays, and assigns the adapter again so the
     * wheel picks up the new item count.
     */
    private fun initDay(year: Int, month: Int) {
        mDays.clear()
        val day = getDay(year, month)
        for (i in 1..day) {
            mDays.add("${i}日")
        }
        mDayAdapter.setData(mDays)
        mBinding.wvDay.adapter = mDayAdapter
    }

    private fun getDay(year: Int, month: Int): Int {
        // Gregorian rule: a year divisible by 4 is a leap year, except century years, which must
        // also be divisible by 400. So 1900 gives 28 days in February and 2000 gives 29.
        val isLeapYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        when (month) {
            // Months 1, 3, 5, 7, 8, 10 and 12 have 31 days, and any other month except February
            // falls through to 30.
            1, 3, 5, 10, 12, 7, 8 -> return 31
            2 -> {
                return if (isLeapYear) 29 else 28
            }

            else -> return 30
        }
    }

    /**
     * The year is taken from its label with the suffix stripped, and the month and day indices are
     * shifted by 1 and padded. For example, month index 2 gives "03" and day index 8 gives "09".
     */
    private fun clickNext() {
        val year =
            mYears[mBinding.wvYear.selectedItem].replace("年", "")
        val month = add0(mBinding.wvMonth.selectedItem + 1)
        val day = add0(mBinding.wvDay.selectedItem + 1)
        if (showHour) {
            // Hours and minutes are listed from 0, so their indices equal their values and need no
            // +1.
            val hour = add0(mBinding.wvHour.selectedItem)
            val minute = add0(mBinding.wvMinute.selectedItem)
            onNext("${year}-${month}-${day} ${hour}:${minute}:00")
        } else {
            onNext("${year}-${month}-${day} 00:00:00")
        }
    }

    /**
     * Pads numbers below 10 to two digits: 7 gives "07", while 12 stays "12".
     */
    private fun add0(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            "$number"
        }
    }

}
