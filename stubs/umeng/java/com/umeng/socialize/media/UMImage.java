/* Stand-in for the Umeng share SDK's UMImage (not served): a share thumbnail by url. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
