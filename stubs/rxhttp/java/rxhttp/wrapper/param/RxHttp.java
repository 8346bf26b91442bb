/*
 * Stand-in for the RxHttp class that RxHttp's annotation processor (rxhttp 2.x on RxJava 2, not
 * served here) generates from the app's own @Param and @Parser classes: it sends each request with
 * OkHttp and reads the answer with the app's PostEncryptFormParam, ResponseParser and Url.
 */
package rxhttp.wrapper.param;

import com.google.gson.reflect.TypeToken;
import com.pelretra.yuejianghu.network.PageModel;
import com.pelretra.yuejianghu.network.PostEncryptFormParam;
import com.pelretra.yuejianghu.network.ResponseParser;
import com.pelretra.yuejianghu.network.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

/**
 * On each subscription, builds a GET or encrypted-form POST Param, sends it with OkHttp and turns
 * the answer into a value through the app's ResponseParser or a file writer. A url that does not
 * start with "http" is appended to the base URL.
 */
public class RxHttp<P extends Param<P>> {

    private static Function<Param<?>, Param<?>> onParamAssembly;

    private final P param;

    private RxHttp(P param) {
        this.param = param;
    }

    /**
     * The debug flag is ignored in this stub, unlike RxHttp, where it turns on request logging.
     */
    public static void init(OkHttpClient okHttpClient, boolean debug) {
        RxHttpPlugins.init(okHttpClient);
    }

    /** Applied to every request's params just before it is sent. */
    public static void setOnParamAssembly(Function<Param<?>, Param<?>> function) {
        onParamAssembly = function;
    }

    public static RxHttp<NoBodyParam> get(String url) {
        return new RxHttp<>(new NoBodyParam(withDomain(url)));
    }

    public static RxHttp<PostEncryptFormParam> postEncryptForm(String path) {
        return new RxHttp<>(new PostEncryptFormParam(withDomain(path)));
    }

    /** A relative path is taken from the base URL setting (Url.baseUrl). */
    private static String withDomain(String url) {
        return url.startsWith("http") ? url : Url.INSTANCE.getBaseUrl() + url;
    }

    public RxHttp<P> add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp<P> tag(Object tag) {
        param.tag(tag);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new ResponseParser<T>(type, true));
    }

    public <T> Observable<T> asBaseResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type, false));
    }

    public <T> Observable<List<T>> asBaseResponseList(Class<T> type) {
        return asParser(new ResponseParser<List<T>>(TypeToken.getParameterized(List.class, type).getType(), false));
    }

    public <T> Observable<PageModel<T>> asBaseResponsePageModel(Class<T> type) {
        return asParser(new ResponseParser<PageModel<T>>(TypeToken.getParameterized(PageModel.class, type).getType(), false));
    }

    /** Writes the answer's body to the file at path and emits path. */
    public Observable<String> asDownload(String path) {
        return asDownload(path, null, null);
    }

    /** As asDownload(path), also giving the percentage done to progressConsumer on scheduler. */
    public Observable<String> asDownload(String path, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        return asParser(response -> {
            ResponseBody body = response.body();
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progressConsumer != null && percent != last) {
                        last = percent;
                        Progress progress = new Progress(percent);
                        scheduler.scheduleDirect(() -> {
                            try {
                                progressConsumer.accept(progress);
                            } catch (Exception e) {
                                throw Exceptions.propagate(e);
                            }
                        });
                    }
                }
            }
            return path;
        });
    }

    /** One request per subscription: params assembled, sent with OkHttp, answer parsed. */
    private <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.create(emitter -> {
            try {
                // The function's return value is dropped, so it can only change the Param in
                // place, unlike RxHttp, which goes on to send the Param the function returns.
                if (onParamAssembly != null) onParamAssembly.apply(param);
                Call call = RxHttpPlugins.getOkHttpClient().newCall(param.buildRequest());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    emitter.onNext(parser.onParse(response));
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
