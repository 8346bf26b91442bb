/*
 * Stand-in for the Hyphenate (Easemob) chat client. There is no IM server here, so login reports
 * an error through the callback, as the real client does when the server can't be reached.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The real SDK's EMError.SERVER_NOT_REACHABLE. */
    static final int SERVER_NOT_REACHABLE = 300;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String username, String password, EMCallBack callback) {
        callback.onError(SERVER_NOT_REACHABLE, "server not reachable");
    }

    /** Nobody is ever logged in here, so there is nothing to unbind and logout succeeds. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
