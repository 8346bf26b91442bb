/* Stand-in for RxHttp's Function callback (rxhttp 2.x, not served here). */
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
