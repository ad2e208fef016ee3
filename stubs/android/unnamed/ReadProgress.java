package unnamed;

/**
 * Stand-in for the reading-engine library's page position: the current page and the page count.
 */
public class ReadProgress {
    public final int current;
    public final int total;

    public ReadProgress(int current, int total) {
        this.current = current;
        this.total = total;
    }
}
