/*
 * Backs a list of book summaries, each row showing title, author, category, intro and, when the
 * cover preference allows, a cover image. Rows are recycled through a BookViewHolder kept in the
 * view's tag. Covers come from ImageLoader either at once or later through BookCoverCallback3,
 * which checks the holder's position before drawing. Each bound row gets a BookClickListener that
 * opens the book's introduction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

public class BookListAdapter extends BaseAdapter {
    Context context;
    private AppPrefs settings;
    /**
     * Raw list whose entries are cast to BookDetail; BookClickListener reads it directly.
     */
    List books;
    private LayoutInflater inflater;
    /**
     * When true, a row click also finishes the hosting Activity.
     */
    boolean finishOnClick = false;
    
	public BookListAdapter(Context context, List books, boolean finishOnClick) {
		super();
		this.context = context;
		this.books = books;
		
		new ImageLoader();
		
		this.settings = new AppPrefs(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.finishOnClick = finishOnClick;		
	}
	

    @Override
	public int getCount() {
        return this.books.size();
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
    	BookViewHolder holder;
    	BookDetail book = (BookDetail)this.books.get(position);
    	
    	if(convertView==null) {
    		holder = new BookViewHolder(this);
    		
    		// Inflated only for a fresh row; the holder caches its child views so recycled rows
    		// skip findViewById.
    		convertView = inflater.inflate(R.layout.book_list_item, null);
    		holder.coverView = (ImageView) convertView.findViewById(R.id.cover); // 书籍封面
            holder.titleText = (TextView) convertView.findViewById(R.id.title); // 书名
            holder.authorText = (TextView) convertView.findViewById(R.id.author); // 作者
            holder.categoryText = (TextView) convertView.findViewById(R.id.category);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description); // 描述
            holder.coverContainer = (FrameLayout) convertView.findViewById(R.id.coverContainer);  //封面容器
            convertView.setTag(holder);
    	} else {
    		holder = (BookViewHolder) convertView.getTag();
        }
    	
        if(book != null) {
	        holder.titleText.setText(book.getBookName());
	        holder.authorText.setText("作者:"+book.getAuthor());
	        holder.categoryText.setText("分类:"+book.getCategoryName());
	        holder.descriptionText.setText(book.getIntro());
	        // Recorded so a late cover callback can tell whether this holder still shows the same
	        // row.
	        holder.position = position;
	        
	        //封面设置
	        if(this.settings.getBooleanOr("isCheckedCover", true)) {
	        	holder.coverContainer.setVisibility(View.VISIBLE);
	        	//获取封面
	        	ImageView img = holder.coverView;
	        	String imgUrl = ApiUrls.getImageUrl(book.getImageFile(), book.getBookId());
	        	// A non-null return is drawn at once; otherwise the callback draws the cover when
	        	// it arrives, provided the row still shows this position.
	        	Bitmap bitmap = ImageLoader.loadBitmap(book.getBookId(), this.context, imgUrl, new BookCoverCallback3(this, holder, img), position);
	            if(bitmap != null) {
	            	holder.coverView.setImageBitmap(bitmap);
	            }
	        } else {
	        	//不显示封面
	        	holder.coverContainer.setVisibility(View.GONE);
	        }
	        
	        // A fresh listener is attached on every bind because a reused view may now show a
	        // different position.
	        convertView.setOnClickListener(new BookClickListener(this, position));
        }
        return convertView;
    }

   
}
