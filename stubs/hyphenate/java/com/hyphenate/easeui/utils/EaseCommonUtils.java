/* Stand-in for the old EaseUI 3.x common utilities (Hyphenate chat UI kit). */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

public class EaseCommonUtils {
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return chatType == EaseConstant.CHATTYPE_SINGLE
                ? EMConversation.EMConversationType.Chat
                : EMConversation.EMConversationType.GroupChat;
    }

    /** A big expression travels as a text message carrying the expression's id. */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName,
            String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        return message;
    }

    /** The text a conversation list shows for a message. */
    public static String getMessageDigest(EMMessage message, Context context) {
        // The context is ignored here, unlike the real helper, which labels non-text messages from
        // its resources.
        return message.toString();
    }
}
