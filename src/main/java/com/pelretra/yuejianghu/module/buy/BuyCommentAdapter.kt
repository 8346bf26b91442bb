/*
 * Shows a list of purchase comments in a RecyclerView. Each row has an avatar, a nickname, a row
 * of star icons, a relative time, the spec text, the content and, when there are images, a
 * three-column picture grid. Callers replace, append or empty the backing list through
 * refreshData, addMoreData or clearData, and each of these notifies the adapter. Each holder owns
 * its own media list and nested picture adapter, and every bind refills them in place.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuyCommentBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration

class BuyCommentAdapter(val context: Context) : RecyclerView.Adapter<BuyCommentAdapter.ItemHolder>() {
    val comments = arrayListOf<BuyCommentBean>()

    inner class ItemHolder(binding: ItemBuyCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val llStar: LinearLayout = binding.llStar
        val tvTime: TextView = binding.tvTime
        val tvSpec: TextView = binding.tvSpec
        val tvContent: TextView = binding.tvContent
        val rv: RecyclerView = binding.rv

        init {
            //初始化图片recyclerview
            rv.layoutManager = GridLayoutManager(rv.context, 3)
            // Puts 5dp of spacing, converted to pixels, between cells, using the same column count
            // of three as the layout manager above.
            val itemDecoration = GridItemDecoration(3, SizeUtils.dp2px(5f), false)
            rv.addItemDecoration(itemDecoration)
            // Stops the inner picture grid from scrolling on its own inside the outer comment
            // list.
            rv.isNestedScrollingEnabled = false
        }

        // This list is handed by reference to the nested picture adapter. Each bind clears and
        // refills it, so that adapter sees the new pictures without being rebuilt.
        val medias = arrayListOf<LocalMedia>()
        var adapter: CommentPicAdapter? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBuyCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val comment = comments[position]
        GlideEngine.loadRoundImage(context, comment.userAvatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = comment.nickname
        // A recycled holder still carries the previous row's stars, so they are removed first;
        // otherwise stars would pile up on every rebind.
        holder.llStar.removeAllViews()
        addStar(holder.llStar, comment.starLevel)
        holder.tvTime.text = TimeUtils.getFriendlyTimeSpanByNow(comment.createTime)
        holder.tvSpec.text = comment.spuContent
        holder.tvContent.text = comment.content
        // The list is cleared even when the new comment has no images, so a hidden grid never
        // keeps the previous row's pictures.
        holder.medias.clear()
        val imageList = comment.imageList
        if (imageList == null || imageList.isEmpty()) {
            holder.rv.visibility = View.GONE
        } else {
            holder.rv.visibility = View.VISIBLE
            for (path in imageList) {
                // Each path becomes an image-type LocalMedia with a duration of 0 and an extension
                // read from the path.
                holder.medias.add(LocalMedia(path, 0L, PictureMimeType.ofImage(), FileUtils.getFileExtension(path)))
            }
            // The first bind with images creates the nested adapter over holder.medias. Later
            // binds only notify it, because the same list instance was refilled.
            if (holder.adapter == null) {
                holder.adapter = CommentPicAdapter(context, holder.medias)
                holder.rv.adapter = holder.adapter
            } else {
                holder.adapter!!.notifyDataSetChanged()
            }
        }
    }

    fun clearData() {
        comments.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<BuyCommentBean>) {
        comments.clear()
        comments.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<BuyCommentBean>) {
        comments.addAll(data)
        // The inserted range starts at the old size. For example, 10 existing rows plus 5 new ones
        // gives a start of 10 and a count of 5.
        notifyItemRangeInserted(comments.size - data.size, data.size)
    }

    /**
     * Clamps the star count into the range 1 to 5, so 0 shows one star and 7 shows five. Every row
     * therefore shows at least one star.
     */
    private fun addStar(root: LinearLayout, count: Int) {
        val finalCount: Int
        if (count < 1) {
            finalCount = 1
        } else if (count > 5) {
            finalCount = 5
        } else {
            finalCount = count
        }
        val size = SizeUtils.dp2px(10f)
        val layoutParams = LinearLayout.LayoutParams(size, size)
        // The right margin is half the icon size, which is 5dp between stars.
        layoutParams.rightMargin = size / 2
        for (i in 0 until finalCount) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(R.drawable.reply_star)
            root.addView(imageView, layoutParams)
        }
    }
}
