/* Stand-in for the Umeng share SDK's ShareAction (not served): no platform app is here, so a
 * share reports cancel. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) return;
        // Both callbacks run before share returns, while the SDK reports only after the platform
        // app gives control back.
        mListener.onStart(mPlatform);
        mListener.onCancel(mPlatform);
    }
}
