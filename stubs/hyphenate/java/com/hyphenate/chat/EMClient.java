/*
 * Stand-in for the Hyphenate (Easemob) chat client, over an in-process IM store (EMChatManager)
 * instead of an IM server. Login takes the account the backend's login names: it needs a username
 * and a password (the accounts and their passwords are the backend's; there is no account list
 * here) and makes that account the one whose conversations the chat manager serves; a new login
 * replaces the previous one. Logout leaves no account logged in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The error code of a login without a username or password. */
    static final int INVALID_ACCOUNT = 101;
    /** The error code of a message sent with no account logged in. */
    static final int NOT_LOGGED_IN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String username, String password, EMCallBack callback) {
        // Any non-empty password is accepted here, unlike the real client, which checks it against
        // the IM server.
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(INVALID_ACCOUNT, "username or password is empty");
            return;
        }
        mCurrentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        callback.onSuccess();
    }

    /** The account logged in, or null. */
    String currentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
