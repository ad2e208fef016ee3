/*
 * Contract for paged book loading: loadBooks fetches one page by number and size, and
 * onBooksLoaded receives the result.
 */
package unnamed;

import java.util.List;

public interface BookListSource {
    public void onBooksLoaded(boolean loaded, List books,
                              boolean hasMore);

    public List loadBooks(int page, int pageSize) throws ApiException;
}
