package unnamed;

/**
 * Runs a search for a keyword.
 */
public interface SearchListener {
    /**
     * Receives the keyword exactly as the caller passes it.
     */
    void onSearch(String keyword);
}
