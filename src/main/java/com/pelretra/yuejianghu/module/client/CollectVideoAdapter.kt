/*
 * Shows collected videos with a cover, a love count and a check box that appears only in edit
 * mode. The edit state mState starts from the edit flag and later takes any value the registered
 * EditModeObserver passes back, or the value of a 0 or 1 payload on a partial rebind. Tapping a
 * row reports its position through onClick. Tapping the box flips that bean's checked flag,
 * redraws only the box, and tells onCheck whether every bean is now checked.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemClientVideoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.widget.CornerImageView

class CollectVideoAdapter(val context: Context,
                          edit: Boolean,
                          val onCheck: (Boolean) -> Unit,
                          val onClick: (Int) -> Unit) : RecyclerView.Adapter<CollectVideoAdapter.ItemHolder>() {
    val videos = ArrayList<VideoBean>()
    private var mState: Int = if (edit) 1 else 0
    init {
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    private fun checkAll() {
        val checked = videos.all { it.checked }
        onCheck(checked)
    }

    fun refreshData(data: List<VideoBean>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<VideoBean>) {
        this.videos.addAll(data)
        // The new range starts at the old size, so 10 items plus 5 gives an insert of 5 at index
        // 10.
        notifyItemRangeInserted(videos.size - data.size, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemClientVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // A position of -1 means the holder is no longer tied to an adapter row, so the click
            // is dropped rather than indexing videos.
            if (adapterPosition == -1) return@setOnClickListener
            onClick.invoke(adapterPosition)
        }
        holder.ivBox.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == -1) return@setOnClickListener
            val bean = videos[adapterPosition]
            bean.checked = !bean.checked
            // Payload 2 sends the rebind through the partial branch, which swaps only the box
            // image and does not reload the cover.
            notifyItemChanged(adapterPosition, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        // Without payloads this falls back to a full bind.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else {
            // payload: 0 leaves edit mode, 1 enters it, 2 refreshes the check box
            val state = payloads[0] as Int
            // Only the first payload is read, so other payloads merged into the same rebind are
            // ignored.
            when (state) {
                0-> {
                    // Leaving edit mode unchecks every bean, including rows that are not rebound.
                    videos.forEach { it.checked = false }
                    holder.ivBox.setImageResource(R.drawable.work_box_n)
                    holder.ivBox.visibility = View.GONE
                    mState = state
                }
                1-> {
                    holder.ivBox.visibility = View.VISIBLE
                    mState = state
                }
                2-> {
                    holder.ivBox.setImageResource(if (videos[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = videos[position]
        GlideEngine.loadImage(context, bean.cover, holder.ivCover, R.drawable.default_image)
        holder.tvCount.text = CommonHelper.convert2w(bean.loveCount.toString(), "w")

        // A full bind in edit mode draws the box from the bean's stored flag.
        if (mState == 1) {
            holder.ivBox.visibility = View.VISIBLE
            holder.ivBox.setImageResource(if (bean.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        } else {
            holder.ivBox.visibility = View.GONE
            // Outside edit mode a full bind also clears the flag, so a stale check cannot reappear
            // when edit mode is entered again.
            bean.checked = false
        }
    }

    inner class ItemHolder(binding: ItemClientVideoBinding): RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover
        val tvCount: TextView = binding.tvCount
        val ivBox : ImageView = binding.ivBox
        init {
            ivCover.setRadius(8)
        }
    }
}
