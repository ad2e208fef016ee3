package unnamed;

/**
 * A page of the store home: refresh loads it when it has not loaded yet, reload loads it again.
 */
public interface Refreshable {
    /**
     * Loads only when the page has not loaded yet.
     */
    void refresh();

    /**
     * Loads again even if the page has already loaded.
     */
    void reload();
}
