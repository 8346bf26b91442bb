/*
 * Lets the user pick a bookable date and time slot for the item whose "id" arrives in the
 * launching intent, then returns the choice as an activity result. When the server list of
 * ItemTimeBean arrives, setHsv builds a row of date cells and clickOne(0) selects the first one.
 * clickOne rebuilds mDs from that date's times and fullness flags and drives the grid through
 * ItemTimeAdapter. Grid taps set the states in mDs and set mDto, which the title bar's confirm
 * button reads to put date, desc and time into the result.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityItemOrderTimeBinding
import com.pelretra.yuejianghu.databinding.ItemItemDateBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback

class ItemOrderTimeActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityItemOrderTimeBinding
    /**
     * One holder per date cell, in the same order as mTimes, so clickOne can look it up by date
     * position.
     */
    private val mHolders = ArrayList<DateHolder>()
    private var mAdapter: ItemTimeAdapter? = null
    /**
     * Time slots of the highlighted date; the adapter keeps this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val mDs = ArrayList<ItemTimeDto>()
    private var mId = 0
    private var mTimes: List<ItemTimeBean>? = null
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityItemOrderTimeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Defaults to 0 when the caller passes no "id"; the value is only passed on to
        // itemTimeList.
        mId = intent.getIntExtra("id", 0)

        with(mViewBinding.barTitle) {
            ivBack.setOnClickListener {
                this@ItemOrderTimeActivity.finish()
            }
            tvTitle.text = "选择时间"
            tvOption.text = "确定"
            tvOption.visibility = View.VISIBLE
            tvOption.setOnClickListener {
                // Without a selected slot the button only shows a toast, and the activity stays
                // open.
                val dto =
                    mDto ?: return@setOnClickListener ToastUtils.showShort("请选择时间")
                val intent = Intent()
                intent.putExtra("date", dto.date)
                intent.putExtra("desc", dto.desc)
                intent.putExtra("time", dto.time)
                setResult(RESULT_OK, intent)
                this@ItemOrderTimeActivity.finish()
            }
        }

        // Every selectable slot goes back to state 0 before the tapped one becomes 1, so at most
        // one slot is selected; tapping a full slot (-1) clears the selection instead.
        mViewBinding.gv.setOnItemClickListener { parent, view, position, id ->
            mDs.forEach {
                if (it.state != -1)
                    it.state = 0
            }
            mDto = mDs[position]
            if (mDto!!.state == -1)
                mDto = null
            else
                mDto!!.state = 1
            mAdapter!!.notifyDataSetChanged()
        }

        getTimeTask()
    }

    private fun setHsv() {
        // Clearing both the layout and mHolders keeps holder indexes aligned with the cells when
        // the row is rebuilt.
        mViewBinding.ll.removeAllViews()
        mHolders.clear()
        mTimes?.let {
            for (i in it.indices) {
                val viewBinding = ItemItemDateBinding.inflate(layoutInflater)
                val holder = DateHolder(viewBinding)
                // Only the first cell shows the leading blank view.
                holder.vBlank.visibility = if (i == 0) View.VISIBLE else View.GONE
                holder.tvWeek.text = it[i].dateDesc
                holder.tvDate.text = it[i].date
                holder.vLine.visibility = View.INVISIBLE
                viewBinding.root.setOnClickListener { _ -> clickOne(i) }
                mViewBinding.ll.addView(viewBinding.root)
                mHolders.add(holder)
            }
        }
    }

    /**
     * Index of the highlighted date; -1 means none, so the first clickOne call always runs.
     */
    private var mPosition = -1
    private var mDto: ItemTimeDto? = null
    internal fun clickOne(index: Int) {
        // Tapping the date that is already highlighted does nothing, which keeps the current slot
        // selection.
        if (mPosition != index) {
            mPosition = index
            // A slot chosen under the previous date no longer applies.
            mDto = null
            for (item in mHolders) {
                item.tvWeek.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
                item.tvDate.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
                item.vLine.visibility = View.INVISIBLE
            }

            val holder = mHolders[index]
            holder.tvWeek.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            holder.tvDate.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
            holder.vLine.visibility = View.VISIBLE

            mDs.clear()
            val item = mTimes!![index]
            for (i in item.timeList.indices) {
                val dto = ItemTimeDto(item.date, item.dateDesc, item.timeList[i])
                // A time without a matching isFullList entry is treated as full; for example,
                // three times with isFullList [0, 1] give states 0, -1, -1.
                if (i < item.isFullList.size) {
                    if (item.isFullList[i] == 0) {
                        dto.state = 0
                    } else {
                        dto.state = -1
                    }
                } else {
                    dto.state = -1
                }
                mDs.add(dto)
            }
            // The adapter is created on the first date selection and only notified after that,
            // because it holds a reference to mDs.
            if (mAdapter == null) {
                mAdapter = ItemTimeAdapter(this, mDs)
                mViewBinding.gv.adapter = mAdapter
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun getTimeTask() {
        // If netSubscriber is null, no request is made and the date row stays empty.
        netSubscriber?.itemTimeList(mId, object : NetStateCallback<List<ItemTimeBean>> {
            override fun onSuccess(t: List<ItemTimeBean>) {
                mTimes = t
                setHsv()
                // The first date is selected only when the server returned at least one date.
                if (t.isNotEmpty())
                    clickOne(0)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                // The progress bar covers the request from onStart until onFinish.
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    inner class DateHolder(viewBinding: ItemItemDateBinding) {
        val vBlank = viewBinding.vBlank
        val tvDate = viewBinding.tvDate
        val tvWeek = viewBinding.tvWeek
        val vLine = viewBinding.vLine
    }
}
