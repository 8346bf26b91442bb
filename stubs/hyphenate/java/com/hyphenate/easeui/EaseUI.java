/*
 * Stand-in for the old EaseUI 3.x entry point (Hyphenate chat UI kit). The chat client here is an
 * in-process IM store (EMClient), so init has nothing to start.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseNotifier mNotifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        return true;
    }

    public EaseNotifier getNotifier() {
        return mNotifier;
    }
}
