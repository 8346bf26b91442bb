/*
 * Stand-in for the Hyphenate (Easemob) chat message: a message built on this device (text, voice
 * or image file, attributes, send status), its sender the account that sent it, and the copy the
 * recipient receives (unread until marked read).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private String mMsgId = UUID.randomUUID().toString();
    private long mMsgTime = System.currentTimeMillis();
    private String mFrom;
    private final String mTo;
    private final String mText;
    private final Map<String, String> mAttributes = new HashMap<>();
    private Status mStatus = Status.CREATE;
    private EMCallBack mStatusCallback;
    private boolean mReceived;
    private boolean mUnread;

    private EMMessage(String to, String text) {
        mTo = to;
        mText = text;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, content);
    }

    /** Returns null when the voice file does not exist, as the real SDK does. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return new EMMessage(username, "[voice " + timeLength + "s]");
    }

    /** Returns null when the image file does not exist, as the real SDK does. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage,
            String username) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return new EMMessage(username, "[image]");
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public String getFrom() {
        return mFrom;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public String getMsgId() {
        return mMsgId;
    }

    /** The other account of the conversation: the recipient of a sent message, the sender of a received one. */
    public String conversationId() {
        return mReceived ? mFrom : mTo;
    }

    boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }

    /** The message as its recipient holds it: the same id, time, text and attributes, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(mTo, mText);
        copy.mMsgId = mMsgId;
        copy.mMsgTime = mMsgTime;
        copy.mFrom = mFrom;
        copy.mAttributes.putAll(mAttributes);
        copy.mStatus = Status.SUCCESS;
        copy.mReceived = true;
        copy.mUnread = true;
        return copy;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setAttribute(String attribute, String value) {
        mAttributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = mAttributes.get(attribute);
        return value != null ? value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }

    /** The text shown for this message in the chat list. */
    @Override
    public String toString() {
        // The real SDK's toString gives a debug summary of the message, not its text alone.
        return mText;
    }
}
