/*
 * Lays a book list out as shelf rows of three, each row handled by a ShelfRowHolder that hides
 * slots without a book. The row count has a floor, so a short or empty shelf still shows six rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.R;

import java.util.List;

public class ShelfAdapter extends BaseAdapter {
    Context context;
    private List books;
    LayoutInflater inflater = null;

    public ShelfAdapter(Context context, List books) {
        super();
        this.context = context;
        this.books = books;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list and notifies observers so the shelf redraws.
     */
    public void setBooks(List books) {
        this.books = books;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows are the book count divided by three, rounded up: 7 books give 2 rows.
        int count = this.books!=null?this.books.size()/3:0;
        if(this.books!=null && this.books.size()%3>0) {
            count+=1;
        }

        // At least six rows are shown; from six data rows up, one extra empty row follows, so 20
        // books (7 rows) give 8.
        if(count<6) {
            return 6;
        } else {
            return count+1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView==null) {
    		convertView = LayoutInflater.from(this.context).inflate(R.layout.book_shelf_row, null);
    		convertView.setTag(new ShelfRowHolder(this, convertView));
    	}
    	ShelfRowHolder holder = (ShelfRowHolder)convertView.getTag();

    	// Row 2 covers indices 6, 7 and 8; any index past the end stays null and its slot is
    	// hidden, which also empties the padding rows.
    	int startIndex = position*3;	
    	Storable book0 = null;
    	if(startIndex<this.books.size()) {
    		book0 = (Storable)this.books.get(startIndex);
    	}
    	Storable book1 = null;
    	if(startIndex+1<this.books.size()) {
    		book1 = (Storable)this.books.get(startIndex+1);
    	}
    	Storable book2 = null;
    	if(startIndex+2<this.books.size()) {
    		book2 = (Storable)this.books.get(startIndex+2);
    	}
    	
    	// Entries must be BookEntity instances.
    	holder.bind((BookEntity) book0, (BookEntity) book1, (BookEntity) book2);
        return convertView;
    }
}
