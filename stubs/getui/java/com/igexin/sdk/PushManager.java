/* Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served): there is no push
 * server here, so registering is done on this device: once initialised with an intent service
 * registered, it hands that service (on the main thread) the client id made here for this install,
 * a random UUID, through onReceiveClientId, as the SDK does once registered. No push message ever
 * arrives. stopService ends it until the next initialize. */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean mInitialized;
    private Class<?> mIntentService;
    private String mClientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceName) {
        mInitialized = true;
        deliverClientId(context);
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        mIntentService = userIntentService;
        deliverClientId(context);
    }

    public void stopService(Context context) {
        mInitialized = false;
    }

    private void deliverClientId(Context context) {
        if (!mInitialized || mIntentService == null) return;
        if (mClientId == null) mClientId = UUID.randomUUID().toString().replace("-", "");
        final Context app = context.getApplicationContext();
        final Class<?> serviceClass = mIntentService;
        final String clientId = mClientId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mInitialized) return;
            try {
                ((GTIntentService) serviceClass.getDeclaredConstructor().newInstance()).receiveClientId(app, clientId);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // not an intent service the SDK can create: nothing to deliver to
            }
        });
    }
}
