/*
 * Lists the local chat conversations from the chat SDK and lets the user open or delete them.
 * afterCreate builds the adapter, loads the list once and registers for events. After that,
 * refreshConversations reads the SDK's conversation map again each time it is needed. Opening a
 * chat passes on the peer details the adapter read from the last message. Deleting closes the
 * swipe menu, removes the conversation and reloads the list.
 */
package com.pelretra.yuejianghu.module.circle

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.hyphenate.chat.EMClient
import com.pelretra.yuejianghu.databinding.FragmentMessageBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The message tab of the circle: the system notices entry and the chat conversations. The list
 * reloads when chat login finishes (CHAT_INIT), when the tab is shown again and on resume.
 */
class MessageFragment : BaseFragment() {
    private var mViewBinding: FragmentMessageBinding? = null
    /**
     * Null until afterCreate; the resume and hidden checks use it to tell whether the list exists
     * yet.
     */
    private var mAdapter: ConversationAdapter? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentMessageBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            llMsg.setOnClickListener { ActivityUtils.startActivity(NewsActivity::class.java) }
            rv.layoutManager = LinearLayoutManager(rv.context)
            mAdapter = ConversationAdapter(rv.context, { conversation ->
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("userId", conversation.conversationId())
                // The nickname and avatar come from the last message's attributes, so ChatActivity
                // receives whatever that message carried.
                intent.putExtra("nickname", mAdapter!!.peerNickname(conversation))
                intent.putExtra("avatar", mAdapter!!.peerAvatar(conversation))
                startActivity(intent)
            }, { conversation ->
                mViewBinding?.rv?.closeMenuNow()
                // Passing true also deletes the conversation's stored messages.
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true)
                // Reloads the whole list instead of removing one row, so the list matches the SDK
                // again.
                refreshConversations()
            })
            rv.adapter = mAdapter
        }
        refreshConversations()
        // Registered once per created view, matching the unregister in onDestroyView; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the fragment is hidden; onHiddenChanged handles the moment it is shown
        // again.
        if (mAdapter != null && !isHidden) refreshConversations()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switching from hidden to shown does not call onResume, so the list reloads here.
        if (!hidden && mAdapter != null) refreshConversations()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mViewBinding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // Other event types are ignored.
        if (entity.type == EventType.CHAT_INIT) refreshConversations()
    }

    /**
     * Conversations without messages are left out; the rest are sorted by their last message,
     * newest first.
     */
    private fun refreshConversations() {
        // Read fresh from the SDK on every call; nothing is cached here.
        val conversations = EMClient.getInstance().chatManager().allConversations.values
            .filter { it.lastMessage != null }
            .sortedByDescending { it.lastMessage.msgTime }
        mAdapter?.refreshData(conversations)
    }

    companion object {
        fun newInstance() = MessageFragment().apply { arguments = Bundle() }
    }
}
