/*
 * Stand-in for the old EaseUI 3.x new-message notifier. No message ever arrives here (no IM
 * server), so it never posts a notification and has none to clear.
 */
package com.hyphenate.easeui.model;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private EaseNotificationInfoProvider mProvider;

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        mProvider = provider;
    }

    public void reset() {
    }
}
