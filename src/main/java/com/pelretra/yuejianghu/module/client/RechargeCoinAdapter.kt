/*
 * Binds the recharge packages to a grid. Each cell shows the coin count and the fee rounded to two
 * places after a currency sign. A cell is styled red with a filled coin icon when checked and grey
 * otherwise. The adapter reads the caller's list directly, so changes the activity makes to the
 * list or to checked flags show after notifyDataSetChanged. Views are recycled through a holder
 * stored under the TAG_HOLDER key.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemRechargeCoinBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.client.bean.CoinBean

/**
 *充值金额列表适配器
 */
class RechargeCoinAdapter(val context: Context, val data:ArrayList<CoinBean>): BaseAdapter() {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Every item reports id 0, so positions rather than ids identify items.
     */
    override fun getItemId(position: Int): Long = 0

    /**
     * Caches the three views and tags itself onto the root so getView can get it back from a
     * recycled view.
     */
    inner class CoinHolder(binding: ItemRechargeCoinBinding){
        val llFather:LinearLayout
        val tvCoin:TextView
        val tvMoney:TextView

        init {
            llFather=binding.llFather
            tvCoin=binding.tvCoin
            tvMoney=binding.tvMoney
            binding.root.setTag(R.id.TAG_HOLDER,this)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder:CoinHolder
        val view:View
        if(null==convertView){
            val viewBinding=ItemRechargeCoinBinding.inflate(LayoutInflater.from(context),parent,false)
            view=viewBinding.root
            holder=CoinHolder(viewBinding)
        }else{
            view=convertView
            // Recycled views come from the inflate branch, so their tag holds a CoinHolder.
            holder=view.getTag(R.id.TAG_HOLDER) as CoinHolder
        }
        // Rebinds in both branches, since a recycled view may still show another item's content.
        setUI(holder,position)
        return view
    }

    private fun setUI(h:CoinHolder,i:Int){
        h.tvCoin.text=data[i].coin
        h.tvMoney.text="￥${CommonHelper.mathRound(data[i].fee,2)}"

        // Both branches set all four style properties so a recycled cell never keeps the previous
        // item's checked look.
        if(data[i].checked){
            h.llFather.setBackgroundResource(R.drawable.red_stroke_10)
            h.tvCoin.setTextColor(ContextCompat.getColor(context,R.color.txt_red))
            h.tvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_y,0,0,0)
            h.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.txt_red))
        }else{
            h.llFather.setBackgroundResource(R.drawable.gray_10)
            h.tvCoin.setTextColor(ContextCompat.getColor(context,R.color.txt_hint))
            h.tvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_n,0,0,0)
            h.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.txt_hint))
        }
    }

}
