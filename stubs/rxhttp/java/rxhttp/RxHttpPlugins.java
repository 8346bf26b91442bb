/* Stand-in for RxHttp's RxHttpPlugins (rxhttp 2.x, not served here): holds the OkHttpClient and cancels calls by tag. */
package rxhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class RxHttpPlugins {

    private static OkHttpClient okClient;

    public static void init(OkHttpClient client) {
        okClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okClient == null) okClient = new OkHttpClient();
        return okClient;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public static void cancelAll(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
