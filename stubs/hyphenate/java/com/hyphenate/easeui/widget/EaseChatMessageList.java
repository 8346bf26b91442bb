/*
 * Stand-in for the old EaseUI 3.x chat message list: a pull-to-refresh ListView over the
 * conversation's messages, one text row each: the other account's on the left, the ones sent on
 * the right (failed ones say so).
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.Collections;
import java.util.List;

/**
 * Shows the conversation's messages in a pull-to-refresh ListView, each as one TextView holding
 * the message's toString: left-aligned when sent by the peer given to init, right-aligned
 * otherwise. EaseUI instead builds typed chat rows with avatars and bubbles. Only the resend,
 * bubble click and bubble long-click callbacks ever fire here; the avatar and in-progress
 * callbacks are never called.
 */
public class EaseChatMessageList extends FrameLayout {
    public interface MessageListItemClickListener {
        boolean onResendClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onMessageInProgress(EMMessage message);
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final ListView mListView;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private EMConversation mConversation;
    private MessageListItemClickListener mItemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        // A tap on a failed message asks for a resend, as the real row's resend icon does.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = mAdapter.getItem(position);
            if (mItemClickListener != null) {
                if (message.getStatus() == EMMessage.Status.FAIL) {
                    mItemClickListener.onResendClick(message);
                } else {
                    mItemClickListener.onBubbleClick(message);
                }
            }
        });
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onBubbleLongClick(mAdapter.getItem(position));
            }
            return true;
        });
        mSwipeRefreshLayout.addView(mListView);
        addView(mSwipeRefreshLayout);
    }

    /**
     * The row provider is ignored in this stub, unlike EaseUI, whose init hands it to the adapter
     * to build custom rows.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        mAdapter.mPeer = toChatUsername;
        mConversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Rows show no nicknames here (the two sides are told apart by alignment), so nothing changes. */
    public void setShowUserNick(boolean showUserNick) {
    }

    public ListView getListView() {
        return mListView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void refresh() {
        mAdapter.mMessages = mConversation != null
                ? mConversation.getAllMessages()
                : Collections.<EMMessage>emptyList();
        mAdapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        mListView.setSelection(mAdapter.getCount() - 1);
    }

    private static class MessageAdapter extends BaseAdapter {
        private List<EMMessage> mMessages = Collections.emptyList();
        private String mPeer;

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null
                    ? (TextView) convertView
                    : new TextView(parent.getContext());
            EMMessage message = getItem(position);
            row.setGravity(mPeer != null && mPeer.equals(message.getFrom()) ? Gravity.START : Gravity.END);
            row.setText(message.getStatus() == EMMessage.Status.FAIL
                    ? message + "  (发送失败)"
                    : message.toString());
            return row;
        }
    }
}
