/* Stand-in for RxHttp's NoBodyParam (rxhttp 2.x, not served here): a GET whose params go in the query. */
package rxhttp.wrapper.param;

public class NoBodyParam extends Param<NoBodyParam> {

    public NoBodyParam(String url) {
        super(url, false);
    }
}
