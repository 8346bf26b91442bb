/*
 * Shows a list of blog posts held in bbs, each row with the author, type, time, a focus button,
 * the summary, counts and a nested grid of pictures. Tapping a row opens BlogDetailActivity with
 * that post's id. Tapping the focus button stores the row position in current and calls onClick.
 * The caller then reads bbs[current], since onClick takes no arguments. Rows come in through
 * refreshData or clearData, which replace the list, and addMoreData, which appends to it.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.databinding.ItemBlogBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration

class BlogAdapter(val context: Context, private val showFocus: Boolean, val onClick: () -> Unit) : RecyclerView.Adapter<BlogAdapter.ItemHolder>() {

    val bbs = ArrayList<BlogBean>()
    /**
     * Set only by the focus button listener and stays 0 until the first tap; later changes to bbs
     * do not adjust it.
     */
    var current = 0

    inner class ItemHolder(binding: ItemBlogBinding) : RecyclerView.ViewHolder(binding.root) {

        val vLine = binding.vLine
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val tvType = binding.tvType
        val tvTime = binding.tvTime
        val tvFocus = binding.tvFocus
        val ivBox = binding.ivBox
        val tvContent = binding.tvContent
        val tvReply = binding.tvReply
        val tvGood = binding.tvGood
        val ivGood = binding.ivGood
        val tvShare = binding.tvShare
        val rv = binding.rv
        /**
         * Holder-owned list that is cleared and refilled on every bind and given to picAdapter
         * when that adapter is created.
         */
        val pics = ArrayList<ImageBean>()
        var picAdapter: BlogPicAdapter? = null

        init {
            // Keeps the inner picture grid from scrolling on its own inside the outer list.
            rv.isNestedScrollingEnabled = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBlogBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read at click time because holders are rebound to other rows; -1
            // means the holder currently has no row, for example while it is being removed.
            val adapterPosition = holder.adapterPosition
            LogUtils.e("click $adapterPosition")
            if (adapterPosition == -1) {
                return@setOnClickListener
            }
            context.startActivity(Intent().apply {
                setClass(context, BlogDetailActivity::class.java)
                putExtra("id", bbs[adapterPosition].id)
            })
        }

        // remember which item's focus button was tapped before notifying the owner
        holder.tvFocus.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == -1) {
                return@setOnClickListener
            }
            current = adapterPosition
            onClick()
        }
        return holder
    }

    override fun getItemCount() = bbs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Divider lines separate rows, so there is none above the first row.
        holder.vLine.visibility = if (position == 0) View.GONE else View.VISIBLE
        val bean = bbs[position]
        GlideEngine.loadRoundImage(context, bean.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = bean.nickname
        holder.tvTime.text = bean.createTime
        holder.tvType.text = bean.typeName

        // Every branch sets the visibility, because a recycled holder may still show the state of
        // its previous row.
        holder.tvFocus.apply {

            if (showFocus) {
                if (bean.isFocus == 1) {
                    text = "已关注"
                    setBackgroundResource(R.drawable.blog_focus_y)
                    setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
                } else {
                    text = "+关注"
                    setBackgroundResource(R.drawable.blog_focus_n)
                    setTextColor(ContextCompat.getColor(context, R.color.txt_red))
                }
                // no focus button on the current user's own posts
                visibility = if (BaseApplication.baseApplication.userBean?.id == bean.userId) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }


        holder.tvContent.text = bean.summary
        holder.tvShare.text = CommonHelper.convert2w(bean.shareCount.toString(), "w")
        holder.tvReply.text = CommonHelper.convert2w(bean.replyCount.toString(), "w")
        holder.tvGood.text = CommonHelper.convert2w(bean.loveCount.toString(), "w")

        if (bean.isLove == 1) {
            holder.ivGood.setImageResource(R.drawable.reply_good_y)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            holder.ivGood.setImageResource(R.drawable.reply_good_n)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }

        // The list must be cleared first, or pictures from the row this holder showed earlier
        // would remain.
        holder.pics.clear()
        bean.imageList?.forEach {
            holder.pics.add(ImageBean(it, false))
        }
        // a video, if present, is shown first via its cover
        if (!bean.aliVideoId.isNullOrBlank()) {
            // Example: two images plus a video give pics of [cover, image1, image2], size 3.
            holder.pics.add(0, ImageBean(bean.videoCover, true))
        }

        if (holder.pics.isEmpty()) {
            holder.rv.visibility = View.GONE
        } else {
            // One or two pictures give two columns and three or more give three, so the example
            // above uses three.
            val spanCount = if (holder.pics.size > 2) 3 else 2
            val layoutManager = GridLayoutManager(context, spanCount)
            holder.rv.layoutManager = layoutManager
            // Removes the decoration added on an earlier bind before adding a new one with the
            // current span count, so spacing does not pile up on a reused holder.
            if (holder.rv.itemDecorationCount > 0) {
                val index = holder.rv.itemDecorationCount - 1
                holder.rv.removeItemDecorationAt(index)
            }
            holder.rv.addItemDecoration(GridItemDecoration(spanCount, SizeUtils.dp2px(4f), false))
            holder.rv.visibility = View.VISIBLE


            // The picture adapter is made once per holder; later binds only point it at the new
            // post and refresh it from the refilled pics.
            if (holder.picAdapter == null) {
                holder.picAdapter = BlogPicAdapter(context, holder.pics)
                holder.picAdapter?.blog = bean
                holder.rv.adapter = holder.picAdapter
            } else {
                with(holder.picAdapter) {
                    this?.blog = bean
                    this?.notifyDataSetChanged()
                }
            }
        }
    }


    fun clearData() {
        bbs.clear()
        // Both clearing and replacing the list redraw every row.
        notifyDataSetChanged()
    }

    fun refreshData(data: List<BlogBean>) {
        bbs.clear()
        bbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<BlogBean>) {
        bbs.addAll(data)
        // The start index is computed after addAll: with 10 rows and 5 new ones, size is 15, so
        // rows 10 to 14 are announced; an empty list inserts nothing.
        notifyItemRangeInserted(bbs.size - data.size, data.size)
    }

}
