/*
 * Shows a numbered ranking of books, one row per entry with index, title and author, and makes
 * each row open the paid-chapter screen for its book. The list is supplied through setBooks after
 * construction, and rows are recycled through a ChapterViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

public class ChapterListAdapter2 extends BaseAdapter {
	Context context;
	private List books;
	private LayoutInflater inflater;

    // Constructor
	public ChapterListAdapter2(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	/**
	 * Must be called before the list queries the adapter, since getCount reads the list size
	 * directly; it does not call notifyDataSetChanged.
	 */
	public void setBooks(List books) {
		this.books = books;
	}

	@Override
	public int getCount() {
		return books.size();	
	}

	@Override
    public Object getItem(int position) {
        return this.books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ChapterViewHolder holder;
    	BookDetail book;
    	
    	if (convertView==null) {
    		holder = new ChapterViewHolder(this);
    		convertView = inflater.inflate(R.layout.rank_list_item, null);
    		
    		holder.indexText = (TextView)convertView.findViewById(R.id.index);
    		holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.authorText = (TextView) convertView.findViewById(R.id.author);
            convertView.setTag(holder);
    	} else {
    		holder = (ChapterViewHolder) convertView.getTag();
        }
    	
    	book = (BookDetail)this.books.get(position);
    	if(book != null) {
	        // The index is one-based: position 0 shows 1.
	        holder.indexText.setText((position+1)+"");
	        holder.titleText.setText(book.getBookName());
	        holder.authorText.setText("作者:"+book.getAuthor());
    	}
        
        // The listener is rebound on every call so a recycled view opens the book now at this
        // position.
        convertView.setOnClickListener(new ChapterClickListener(this, book));
        return convertView;
    }
}
