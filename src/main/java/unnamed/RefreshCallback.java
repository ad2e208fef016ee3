package unnamed;

/**
 * Loads a screen's data again after the user asked to retry.
 */
public interface RefreshCallback {
    /**
     * Takes no arguments; the implementation knows what to load again.
     */
    void refresh();
}
