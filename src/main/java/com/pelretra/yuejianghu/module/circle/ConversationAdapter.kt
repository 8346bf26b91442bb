/*
 * Shows chat conversations and works out each row's peer name and avatar from that conversation's
 * last message. refreshData replaces the whole list, and rows are bound from it by position. Click
 * handlers are set once per holder and look up the conversation when tapped, then pass it to
 * onClick or onDelete. peerNickname and peerAvatar are public, so a caller can reuse the same
 * lookup when it opens a chat.
 */
package com.pelretra.yuejianghu.module.circle

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemConversationBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chat conversations, newest first. The peer's nickname and avatar travel in the attributes of
 * the last message: "self_*" on a received message, "nickname"/"avatar" on a sent one.
 */
class ConversationAdapter(
    val context: Context,
    val onClick: (conversation: EMConversation) -> Unit,
    val onDelete: (conversation: EMConversation) -> Unit
) : RecyclerView.Adapter<ConversationAdapter.ItemHolder>() {
    /**
     * Kept in the order refreshData receives; the adapter never sorts it.
     */
    val conversations = ArrayList<EMConversation>()
    /**
     * Formats times as month-day hour:minute with no year; all rows share one formatter.
     */
    private val mFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun getItemCount() = conversations.size

    /**
     * The listeners read adapterPosition at tap time instead of capturing a position here, so
     * recycled holders still act on their current row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemConversationBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.llInfo.setOnClickListener {
            val position = holder.adapterPosition
            // NO_POSITION means the row is being removed or the data has just changed, so the tap
            // is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onClick(conversations[position])
        }
        holder.tvDelete.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onDelete(conversations[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val conversation = conversations[position]
        val message = conversation.lastMessage
        GlideEngine.loadImage(context, peerAvatar(conversation), holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = peerNickname(conversation)
        // A conversation with no messages gets blank content and time; otherwise getMessageDigest
        // gives a one-line summary of the last message.
        holder.tvContent.text = if (message == null) "" else EaseCommonUtils.getMessageDigest(message, context)
        holder.tvTime.text = if (message == null) "" else mFormat.format(Date(message.msgTime))
        val unread = conversation.unreadMsgCount
        // The badge is hidden when the unread count is zero.
        holder.tvCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped: 150 unread shows "99+", while 7 shows "7".
        holder.tvCount.text = if (unread > 99) "99+" else unread.toString()
    }

    /**
     * Returns an empty string when there is no last message or the attribute is missing.
     */
    fun peerNickname(conversation: EMConversation): String = peerAttribute(conversation, "nickname")

    fun peerAvatar(conversation: EMConversation): String = peerAttribute(conversation, "avatar")

    /**
     * A message from the peer (its sender is the conversation id) carries the peer as "self_*".
     */
    private fun peerAttribute(conversation: EMConversation, name: String): String {
        // With no last message there are no attributes to read, so the peer comes out blank.
        val message: EMMessage = conversation.lastMessage ?: return ""
        // For the name "avatar": a last message from the peer reads self_avatar, a last message
        // from the local user reads avatar, and either lookup falls back to an empty string.
        return if (message.from == conversation.conversationId()) message.getStringAttribute("self_$name", "")
        else message.getStringAttribute(name, "")
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until the next call.
     */
    fun refreshData(data: List<EMConversation>) {
        conversations.clear()
        conversations.addAll(data)
        notifyDataSetChanged()
    }

    inner class ItemHolder(binding: ItemConversationBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The corner radius is set once per holder, not on each bind.
         */
        val ivAvatar: CornerImageView = binding.ivAvatar.apply {
            setRadius(5)
        }
        val llInfo = binding.llInfo
        val tvNickname: TextView = binding.tvNickname
        val tvContent: TextView = binding.tvContent
        val tvTime: TextView = binding.tvTime
        val tvCount: TextView = binding.tvCount
        val tvDelete: TextView = binding.tvDelete
    }
}
