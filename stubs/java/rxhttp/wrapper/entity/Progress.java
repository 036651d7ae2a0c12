/*
 * Stand-in for the RxHttp library (rxhttp), which no package registry serves: upload progress.
 */
package rxhttp.wrapper.entity;

public class Progress {
    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return totalSize <= 0 ? 0 : (int) (currentSize * 100 / totalSize);
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
