/* Stand-in for the Umeng share SDK's UMShareAPI (not served): no platform app or server is
 * reachable here, so getting a platform's user info reports cancel. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {

    /** UMAuthListener action of getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onCancel(platform, ACTION_GET_PROFILE);
    }

    /**
     * This does nothing here, since getPlatformInfo has already answered, while the SDK passes the
     * platform's result on from here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
