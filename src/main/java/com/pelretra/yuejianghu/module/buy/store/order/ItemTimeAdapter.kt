/*
 * Renders each time slot of the shared ItemTimeDto list as a text cell in the activity's grid and
 * styles the cell by its state. Views are recycled. A new cell's TimeHolder stores itself in the
 * root's tag under R.id.TAG_HOLDER, and reused views fetch it back from there.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.TvItemTimeBinding

/**
 * data is the activity's own mDs list, so changes made there appear after notifyDataSetChanged.
 */
class ItemTimeAdapter(val context: Context, val data: ArrayList<ItemTimeDto>) :
    BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: TimeHolder
        if (convertView == null) {
            val viewBinding =
                TvItemTimeBinding.inflate(LayoutInflater.from(context), parent, false)
            view = viewBinding.root
            holder = TimeHolder(viewBinding)
        } else {
            view = convertView
            holder = convertView.getTag(R.id.TAG_HOLDER) as TimeHolder
        }
        holder.tv.text = data[position].time
        // State 0 is a selectable slot (gray, black text) and 1 is the selected one (red, white
        // text). Any other value, such as -1, is a full slot.
        when (data[position].state) {
            0 -> {
                holder.tv.setBackgroundResource(R.drawable.gray_5)
                holder.tv.setTextColor(ContextCompat.getColor(holder.tv.context, R.color.txt_black))
            }
            1 -> {
                holder.tv.setBackgroundResource(R.drawable.red_5)
                holder.tv.setTextColor(ContextCompat.getColor(holder.tv.context, R.color.white))
            }
            else -> {
                holder.tv.setBackgroundResource(R.drawable.hint_5)
                holder.tv.setTextColor(ContextCompat.getColor(holder.tv.context, R.color.txt_black))
            }
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    inner class TimeHolder(viewBinding: TvItemTimeBinding) {
        val tv = viewBinding.tv

        /**
         * Tagging here is what lets getView get the holder back from a recycled convertView.
         */
        init {
            viewBinding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }
}
