package unnamed;

import java.util.List;

public interface BookListSource {
    public void onBooksLoaded(boolean paramBoolean1, List paramList,
                              boolean paramBoolean2);

    public List loadBooks(int paramInt1, int paramInt2) throws ApiException;
}
