/* Stand-in for RxHttp's Param (rxhttp 2.x, not served here): a request's url, params and tag, made into an OkHttp Request. */
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Param<P extends Param<P>> {

    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object tag;

    protected Param(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** A null value leaves the key out. */
    public P add(String key, Object value) {
        if (value != null) params.put(key, value);
        return (P) this;
    }

    public P tag(Object tag) {
        this.tag = tag;
        return (P) this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** The form body of a POST, built from the params. */
    protected RequestBody getRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build();
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (post) return builder.url(url).post(getRequestBody()).build();
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
