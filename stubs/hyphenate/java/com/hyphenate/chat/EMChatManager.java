/*
 * Stand-in for the Hyphenate (Easemob) chat manager. Conversations live in memory only (no IM
 * server, no local database): a message sent is kept in its conversation so it shows, and its
 * sending fails because no server can be reached.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /** No local database here, so there are no stored conversations to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id,
            EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(mConversations);
    }

    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        mConversations.remove(id);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true)
                .addMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(EMClient.SERVER_NOT_REACHABLE, "server not reachable");
        }
    }
}
