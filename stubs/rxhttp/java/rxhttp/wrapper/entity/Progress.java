/* Stand-in for RxHttp's download Progress (rxhttp 2.x, not served here): the percentage done. */
package rxhttp.wrapper.entity;

public class Progress {

    /**
     * Percentage only; the library's also gives byte counts.
     */
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
