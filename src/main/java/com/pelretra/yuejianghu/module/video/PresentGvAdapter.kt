/*
 * Fills a grid where each cell shows a present's icon, name and coin count. The PresentVpAdapter
 * passed in holds the current selection. Views are reused through convertView, and each holder is
 * stored in its root view's tag so a reused view gets its holder back. Selection lives in each
 * PresentBean's checked flag. A tap calls the PresentVpAdapter's clearCheck, checks the tapped
 * bean, stores it as currentBean and calls refreshAll, and the rebind then draws the highlight.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemPresentBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.PresentBean

class PresentGvAdapter(val context: Context, internal val vpAdapter: PresentVpAdapter, val data: List<PresentBean>) : BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: PresentHolder? = null
        if (view == null) {
            val viewBinding = ItemPresentBinding.inflate(LayoutInflater.from(context), parent, false)
            view = viewBinding.root
            holder = PresentHolder(viewBinding)
        } else {
            // The PresentHolder init tags the root with itself, so every view this adapter
            // inflated carries its holder.
            holder = view.getTag(R.id.TAG_HOLDER) as PresentHolder
        }
        setUi(holder, position)
        return view!!
    }

    private fun setUi(holder: PresentHolder, position: Int) {
        val bean = data[position]
        GlideEngine.loadImage(context, bean.icon, holder.ivIcon, R.drawable.default_image)
        holder.tvName.text = bean.name
        holder.tvCount.text = bean.coin.toString()
        // Both branches set the background, because a reused view still has the highlight of the
        // bean it showed before.
        if (bean.checked) {
            holder.llFather.setBackgroundResource(R.drawable.present_selected)
        } else {
            holder.llFather.background = null
        }
        // The listener is replaced on each bind, so it refers to the bean this view now shows.
        holder.llFather.setOnClickListener {
            val clickedBean = data[position]
            vpAdapter.clearCheck()
            clickedBean.checked = true
            vpAdapter.currentBean = clickedBean
            vpAdapter.refreshAll()
        }
    }

    inner class PresentHolder(binding: ItemPresentBinding) {
        val llFather: LinearLayout
        val ivIcon: ImageView
        val tvName: TextView
        val tvCount: TextView

        init {
            llFather = binding.llFather
            ivIcon = binding.ivIcon
            tvName = binding.tvName
            tvCount = binding.tvCount
            // getView reads this tag back when the view returns as convertView.
            binding.root.setTag(R.id.TAG_HOLDER, this)
        }
    }

}
