/*
 * Lists search results, one row per book, each row built from the book and the search keyword; a
 * row's id is simply its position in the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.ui.view.SearchResultItem;

import java.util.List;

/**
 * Search results, one row a book with the keyword marked in its title and author.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List books;
    private final String keyword;

    public SearchResultAdapter(Context context, List books, String keyword) {
        this.context = context;
        this.books = books;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call from the item at that position, and each item must be a
        // BookDetail, or the cast throws ClassCastException.
        return new SearchResultItem(context, (BookDetail) books.get(position), keyword);
    }
}
