/*
 * Shows a list of replies in a RecyclerView and hands each row's actions (delete, reply, like
 * toggle) to an outside listener. Every click handler first stores the clicked row's position in
 * current and then calls the listener. The listener's code therefore reads current to know which
 * reply is meant, and it may later call removeCurrent. Reply and like clicks open the login screen
 * instead when no login bean is set. The list is replaced, cleared or extended through the data
 * methods, each followed by its matching notify call.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.databinding.ItemCommentReplyBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity

class ReplyAdapter(val context: Context) : RecyclerView.Adapter<ReplyAdapter.ItemHolder>() {
    val replies = ArrayList<ReplyBean>()
    /**
     * Stays -1 until a row is clicked. It holds the position that the listener acts on and that
     * removeCurrent deletes.
     */
    var current = -1//记录当前点击的位置

    var onOperateListener: OnReplyOperateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCommentReplyBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.tvRemove.setOnClickListener{
            val position = holder.adapterPosition
            // adapterPosition is -1 when the holder no longer maps to a data position, for example
            // while its row is being removed, so such clicks are ignored.
            if (position==-1){
                return@setOnClickListener
            }
            current = position
            onOperateListener?.removeThis()
        }
        holder.tvCount.setOnClickListener{
            val position = holder.adapterPosition
            if (position==-1){
                return@setOnClickListener
            }
            current = position
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            }else{
                onOperateListener?.addNewReply()
            }
        }
        holder.llGood.setOnClickListener{
            val position = holder.adapterPosition
            if (position==-1){
                return@setOnClickListener
            }
            current = position
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            }else{
                // isTop serves as the liked flag here: 0 sends goodAdd, and any other value sends
                // goodRemove.
                if (replies[position].isTop==0){
                    onOperateListener?.goodAdd()
                }else{
                    onOperateListener?.goodRemove()
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return replies.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = replies[position]
        GlideEngine.loadRoundImage(
            context,
            bean.avatar,
            holder.ivAvatar,
            R.drawable.default_avatar
        )
        holder.tvNickname.text = bean.nickname
        holder.tvGood.text = bean.topCount.toString()
        // Only an isTop value of exactly 1 shows the red liked icon and text color.
        if (bean.isTop == 1) {
            holder.ivGood.setImageResource(R.drawable.reply_good_y)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            holder.ivGood.setImageResource(R.drawable.reply_good_n)
            holder.tvGood.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }
        holder.tvTime.text = bean.createTime
        val builder = StringBuilder(bean.content)
        // The quoted reply is added only when both its nickname and its content are non-blank. The
        // joined string is then parsed as HTML, so the font tags color the quoted part.
        if (!bean.atNickname.isNullOrBlank() && !bean.atContent.isNullOrBlank()) {
            builder.append("<font color='#E0222F'>//@" + bean.atNickname + "</font>")
                .append("<font color='#777777'>" + bean.atContent + "</font>")
        }
        holder.tvContent.text = Html.fromHtml(builder.toString())
        // INVISIBLE keeps the button's space in the layout, so rows line up whether or not isOwner
        // is 1.
        holder.tvRemove.visibility = if (bean.isOwner != 1) View.INVISIBLE else View.VISIBLE
    }

    fun clearData() {
        replies.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<ReplyBean>) {
        replies.clear()
        replies.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ReplyBean>) {
        replies.addAll(data)
        // The inserted range starts at the old size. For example, 10 rows plus 5 new ones give a
        // size of 15, so the range starts at 10 with a count of 5.
        notifyItemRangeInserted(replies.size - data.size, data.size)
    }

    fun removeCurrent(){
        // After the row at current is removed, the rows from that position onward are rebound, so
        // the following items pick up their shifted positions.
        notifyItemRemoved(current)
        replies.removeAt(current)
        notifyItemRangeChanged(current, itemCount - 1)
    }

    /**
     * Keeps the binding's views as fields, so onBindViewHolder and the click handlers reach them
     * directly.
     */
    inner class ItemHolder(binding: ItemCommentReplyBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val ivGood = binding.ivGood
        val tvGood = binding.tvGood
        val llGood = binding.llGood
        val tvContent = binding.tvContent
        val tvTime = binding.tvTime
        val tvCount = binding.tvCount
        val tvRemove = binding.tvRemove
    }

    /**
     * None of these callbacks takes a position, so the code behind them must read current to find
     * the target reply.
     */
    interface OnReplyOperateListener {
        fun addNewReply()
        fun goodAdd()
        fun goodRemove()
        fun removeThis()//删除回复
    }
}
