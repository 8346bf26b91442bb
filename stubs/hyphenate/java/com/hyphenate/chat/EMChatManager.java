/*
 * Stand-in for the Hyphenate (Easemob) chat manager: a small in-process IM store, the conversations
 * of every account kept in memory for the life of this process (no IM server, no database). It
 * serves the logged-in account's conversations. A message sent is kept in the sender's conversation;
 * then, on the main thread, it is delivered: put in the recipient's conversation with the sender
 * (unread), marked sent, and its status callback and the listeners' onMessageDelivered told. With
 * no account logged in, the message fails.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Each account's conversations, by the other account's name. */
    private final Map<String, Map<String, EMConversation>> mStore = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    private synchronized Map<String, EMConversation> conversationsOf(String account) {
        String key = account == null ? "" : account;
        Map<String, EMConversation> conversations = mStore.get(key);
        if (conversations == null) {
            conversations = new HashMap<>();
            mStore.put(key, conversations);
        }
        return conversations;
    }

    /** Every conversation is already in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id,
            EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversationsOf(EMClient.getInstance().currentUser());
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversationsOf(EMClient.getInstance().currentUser()));
    }

    public synchronized void deleteConversation(String id, boolean deleteMessages) {
        conversationsOf(EMClient.getInstance().currentUser()).remove(id);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        final String from = EMClient.getInstance().currentUser();
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true)
                .addMessage(message);
        message.setFrom(from);
        message.setStatus(EMMessage.Status.INPROGRESS);
        // Delivery and its callbacks run on the main thread here, unlike the real SDK, which calls
        // its callbacks on a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> deliver(message, from));
    }

    private void deliver(EMMessage message, String from) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (from == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(EMClient.NOT_LOGGED_IN, "not logged in");
            return;
        }
        String to = message.getTo();
        if (!to.equals(from)) {
            synchronized (this) {
                Map<String, EMConversation> conversations = conversationsOf(to);
                EMConversation conversation = conversations.get(from);
                if (conversation == null) {
                    conversation = new EMConversation(from);
                    conversations.put(from, conversation);
                }
                conversation.addMessage(message.receivedCopy());
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) callback.onSuccess();
        for (EMMessageListener listener : mListeners) {
            listener.onMessageDelivered(Collections.singletonList(message));
        }
    }
}
