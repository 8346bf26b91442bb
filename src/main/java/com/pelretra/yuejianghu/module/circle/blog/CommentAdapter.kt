/*
 * Shows a post's comments in a RecyclerView, one row each with avatar, nickname, like state and
 * count, content, time, reply count and a delete button. Each click handler first stores the
 * tapped row in current and then calls a no-argument OnCommentOperateListener method, so the
 * listener finds the item through comments[current]. Likes, and replying to a comment with no
 * replies, need a loginBean; without one the login screen opens instead. Pages are loaded through
 * refreshData, clearData and addMoreData.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.databinding.ItemCommentReplyBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity

/**
 * 圈子 帖子  - 评论  - ListAdapter
 */
class CommentAdapter(val context: Context) : RecyclerView.Adapter<CommentAdapter.ItemHolder>() {
    val comments = ArrayList<CommentBean>()
    /**
     * Index of the last tapped row. It stays -1 until a click sets it and keeps its value until
     * the next click.
     */
    var current = -1

    /**
     * None of these methods take arguments. The implementer reads comments[current] to find the
     * affected comment.
     */
    interface OnCommentOperateListener {
        fun addNewReply()

        fun goodAdd()

        fun goodRemove()

        fun removeThis()

        fun toReplyList()
    }

    var onOperateListener: OnCommentOperateListener? = null

    inner class ItemHolder(binding : ItemCommentReplyBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val ivGood: ImageView = binding.ivGood
        val tvGood : TextView = binding.tvGood
        val llGood: LinearLayout = binding.llGood
        val tvContent: TextView = binding.tvContent
        val tvTime: TextView = binding.tvTime
        val tvCount: TextView = binding.tvCount
        val tvRemove: TextView = binding.tvRemove
    }

    /**
     * Click listeners are attached once per holder, not on every bind. The position is read at
     * click time through adapterPosition because holders get recycled. Clicks that arrive while
     * the row has no position, such as during removal, are ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCommentReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        val itemHolder = ItemHolder(binding)
        itemHolder.tvRemove.setOnClickListener {
            val position = itemHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            current = position
            onOperateListener?.removeThis()
        }
        itemHolder.tvCount.setOnClickListener {
            val position = itemHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            current = position
            val item = comments[position]
            // This branch matches the label set in onBindViewHolder: with zero replies the row
            // reads "回复TA" and starts a new reply, otherwise it opens the reply list.
            if (item.replyCount == 0) {
                // 发表回复（未登录时跳转到登录）
                if (BaseApplication.baseApplication.loginBean == null) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                } else {
                    onOperateListener?.addNewReply()
                }
            } else {
                onOperateListener?.toReplyList()
            }
        }
        itemHolder.llGood.setOnClickListener {
            val position = itemHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            current = position
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                val item = comments[position]
                // isTop works as the liked flag: 0 asks to add a like, any other value asks to
                // remove it. Only 1 is drawn as liked.
                if (item.isTop == 0) {
                    onOperateListener?.goodAdd()
                } else {
                    onOperateListener?.goodRemove()
                }
            }
        }
        return itemHolder
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val comment = comments[position]
        GlideEngine.loadRoundImage(context, comment.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = comment.nickname
        holder.tvGood.text = comment.topCount.toString()
        if (comment.isTop == 1) {
            holder.ivGood.setImageResource(R.drawable.reply_good_y)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            holder.ivGood.setImageResource(R.drawable.reply_good_n)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }
        holder.tvContent.text = comment.content
        holder.tvTime.text = comment.createTime
        // For example, replyCount 3 shows "3条回复".
        holder.tvCount.text = if (comment.replyCount == 0) "回复TA" else "${comment.replyCount}条回复"
        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not the
        // viewer owns the comment.
        holder.tvRemove.visibility = if (comment.isOwner == 1) View.VISIBLE else View.INVISIBLE
    }

    fun clearData() {
        comments.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<CommentBean>) {
        comments.clear()
        comments.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<CommentBean>) {
        comments.addAll(data)
        // The new items start where the old list ended. With 10 items and 5 added, size becomes 15
        // and the range inserted is (10, 5).
        notifyItemRangeInserted(comments.size - data.size, data.size)
    }

    /**
     * current must be a valid row set by an earlier click. The rows after the removed one are
     * rebound so that their contents match their shifted positions.
     */
    fun removeCurrent() {
        notifyItemRemoved(current)
        comments.removeAt(current)
        notifyItemRangeChanged(current, itemCount - 1)
    }

}
