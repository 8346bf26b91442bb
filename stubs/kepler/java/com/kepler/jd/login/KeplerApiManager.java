/* Stand-in for the JD Kepler SDK (com.kepler.jd, not served; it needs JD's SDK and app, which
 * aren't here): init reports failure, and a page opening reports that there is no JD app. */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    /** OpenAppAction status: no JD app to open the page in. */
    private static final int OPEN_APP_NO_JD_APP = 3;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private KeplerApiManager() {
    }

    /**
     * Fails at once, on the caller's thread, unlike the SDK's asynchronous init.
     */
    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        listener.onFailure();
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        action.onStatus(OPEN_APP_NO_JD_APP, url);
    }
}
