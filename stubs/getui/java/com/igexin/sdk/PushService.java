/* Stand-in for the Getui push SDK's PushService (com.igexin.sdk, not served): a service that
 * keeps no connection, since the push server can't be reached from here. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
