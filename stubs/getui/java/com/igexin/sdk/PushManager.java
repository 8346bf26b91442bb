/* Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served): the push server
 * can't be reached from here, so nothing is registered and no client id ever arrives. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceName) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
    }

    public void stopService(Context context) {
    }
}
