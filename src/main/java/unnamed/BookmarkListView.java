/*
 * Shows one book's bookmarks inside ChapterContentActivity. The constructor inflates the layout
 * and wires the adapter, the empty view and both click listeners. loadBookmarks must be called
 * with the book before a bookmark is opened, since the load and open tasks read bookInfo. The
 * bookmarks list is shared with the adapter, the load task and the delete listener, which change
 * it and then notify the adapter.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ChapterContentActivity;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListView extends LinearLayout {
	ChapterContentActivity activity;
	BookmarkAdapter adapter;
	ListView listView; 
	BookEntity bookInfo;
	List<BookMark> bookmarks = new ArrayList<BookMark>();
	/**
	 * Builds the extras for opening a bookmarked chapter, and the caller sets the target class.
	 * The entry carries the bookmark, the chapter name as its key and the book when one is known.
	 */
	final Intent buildReadIntent(String chapterName,BookMark bookmark)
	{
		ShelfEntry entry = new ShelfEntry();
		entry.setListener(bookmark);
		entry.setKey(chapterName);
		entry.setType(ShelfType.ST_BOOKDIRECTORY);
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(this.bookInfo != null)
		{
			entry.setEntity(bookInfo);
		}
		bundle.putSerializable("ChapterIntent", entry);
		intent.putExtras(bundle);
		return intent;		
	}
	
	public BookmarkListView(ChapterContentActivity context) {
		super(context);
		this.activity = context;
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		inflater.inflate(R.layout.bookmark_list_view,this);
		this.initViews();
	}
	private void initViews()
	{
		listView = (ListView)this.findViewById(R.id.bookmarkListView);  
		adapter = new BookmarkAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(this.findViewById(R.id.emptyText));
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new BookmarkClickListener(this));
		listView.setOnItemLongClickListener(new BookmarkLongClickListener(this));
	}
	public void loadBookmarks(BookEntity book)
	{
		this.bookInfo = book;
		LoadBookmarksTask task = new LoadBookmarksTask(this);
		task.execute(new String[]{""});
	}
}
