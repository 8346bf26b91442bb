/*
 * Fills an AdapterView with selectable withdrawal amounts from a caller-owned list of
 * WithdrawBean, styling each cell by its checked flag. getView inflates a new cell or reuses a
 * recycled one. It finds the CoinHolder through the R.id.TAG_HOLDER tag, which the holder sets on
 * its own root when created. setUI then writes the amount and the selected or unselected look. The
 * checked flags are only read here, so a change to them shows only after the adapter redraws.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemWithdrawalAmountBinding
import com.pelretra.yuejianghu.module.client.bean.WithdrawBean

/**
 * 提现额度ItemAdapter
 */
class WithdrawalAmountAdapter(val context: Context, val data: ArrayList<WithdrawBean>):BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v: View
        lateinit var h: CoinHolder
        if (convertView == null) {
            val b = ItemWithdrawalAmountBinding.inflate(LayoutInflater.from(context), parent, false)
            v = b.root
            h = CoinHolder(b)
        } else {
            v = convertView
            // A recycled view came from this adapter, so its tag holds the CoinHolder stored by
            // the holder's init.
            h = convertView.getTag(R.id.TAG_HOLDER) as CoinHolder
        }

        setUI(h,position)

        return v
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    inner class CoinHolder(binding:ItemWithdrawalAmountBinding){
        val tv = binding.tv
        init {
           binding.root.setTag(R.id.TAG_HOLDER,this)
        }
    }

    private fun setUI(h: CoinHolder, i: Int) {
        h.tv.text = "${data.get(i).amount}元"
        // Both branches set background and text color, so a recycled cell never keeps the previous
        // item's selected look.
        if (data[i].checked) {
            h.tv.setBackgroundResource(R.drawable.red_stroke_10)
            h.tv.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            h.tv.setBackgroundResource(R.drawable.gray_10)
            h.tv.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }
    }

}
