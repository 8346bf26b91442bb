/*
 * Fills a list view with saved search strings, one text row per entry, and passes the tapped
 * string to the activity's clickItem. Rows are recycled: a newly inflated row stores its
 * ViewHolder as a view tag under TAG_HOLDER, and a reused convertView reads it back from that tag
 * instead of looking up its views again.
 */
package com.pelretra.yuejianghu.module.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.TvSearchHistoryBinding
import java.util.LinkedList

class SearchHistoryAdapter(val activity: SearchHistoryActivity, private val history: LinkedList<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return history.size
    }

    override fun getItem(position: Int): Any {
        return history[position]
    }

    /**
     * Every row reports id 0, so ids do not tell entries apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            val binding = TvSearchHistoryBinding.inflate(
                LayoutInflater.from(activity),
                parent, false
            )
            view = binding.root
            holder = ViewHolder(binding)
        } else {
            view = convertView
            holder = view.getTag(R.id.TAG_HOLDER) as ViewHolder
        }
        holder.tv.text = history[position]
        // The listener reads history when tapped, so it passes whatever string sits at this
        // position at that moment.
        holder.tv.setOnClickListener {
            activity.clickItem(history[position])
        }

        return view
    }

    inner class ViewHolder(binding: TvSearchHistoryBinding) {
        val tv: TextView

        init {
            tv = binding.tv
            binding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }
}
