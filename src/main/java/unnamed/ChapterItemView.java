/*
 * Builds one book row in a ChapterGroupView. The constructor inflates the row and hooks its
 * container to ChapterItemClickListener. bind fills in the title, author and intro and asks
 * ImageLoader for the cover. The cover shows at once when loadBitmap returns a bitmap; otherwise
 * CoverImageCallback may show it later, matched by the bound book's hash code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

class ChapterItemView
{
	final ChapterGroupView owner; 
	private TextView titleView; 
	private TextView authorView;
	private TextView infoView;
	/**
	 * This is the last bound book; the click listener and the cover callback both read it.
	 */
	BookDetail chapter;
	ImageView coverView;
	private View divider;
	View itemView;
	private Context context;

	public ChapterItemView(ChapterGroupView owner,Context context) 
	{
		super();
		this.owner = owner;
		this.context = context; 
		this.initViews();
	}
	private void initViews()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		itemView = inflater.inflate(R.layout.chapter_item_panel, null);
		itemView.findViewById(R.id.chapter_item_container)
				.setOnClickListener(new ChapterItemClickListener(this));
		this.titleView = (TextView)itemView.findViewById(R.id.chapter_item_title);
		authorView = (TextView)itemView.findViewById(R.id.chapter_item_date);
		infoView = (TextView)itemView.findViewById(R.id.chapter_item_content);
		coverView = (ImageView)itemView.findViewById(R.id.chapter_item_bookcover);	
		divider = itemView.findViewById(R.id.chapter_item_divider);
	}
	public void bind(BookDetail book,boolean last,boolean first)
	{   
		divider.setVisibility(first ? View.VISIBLE : View.GONE);
		// The cover is hidden first, so the row shows no image until a bitmap is at hand.
		coverView.setVisibility(View.GONE);
		this.chapter = book;
		titleView.setText(book.getBookName());
		infoView.setText("作者：" + book.getAuthor ());
		authorView.setText(book.getIntro());
		// The image URL depends on both the book's image file and its id.
		String coverUrl = ApiUrls.getImageUrl(book.getImageFile(),book.getBookId());
		// The bound book's hash code goes with the request, so the callback can drop a bitmap
		// meant for a book no longer bound.
		Bitmap coverBitmap = 
				ImageLoader 
					.loadBitmap(book.getBookId(),owner.getContext(),coverUrl,new CoverImageCallback(this),chapter.hashCode() );
		if(coverBitmap != null)
		{  
			coverView.setVisibility(View.VISIBLE);
			coverView.setImageBitmap(coverBitmap);
		}
		else
		{
			coverView.setVisibility(View.GONE);
		}
		// The last row takes the edge background and the others take the middle one.
		itemView.setBackgroundResource(last ? R.drawable.edge_shadow : R.drawable.middle_shadow);
	}
	 
}
