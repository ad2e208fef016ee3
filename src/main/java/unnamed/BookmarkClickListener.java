/*
 * Opens a tapped bookmark by packing the book id and the bookmark's chapter id and name into a
 * BookInfo, then running OpenBookmarkTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class BookmarkClickListener implements AdapterView.OnItemClickListener
{
	final BookmarkListView listView;
	BookmarkClickListener(BookmarkListView listView)
	{
		this.listView = listView;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BookInfo bookInfo = new BookInfo();
		bookInfo.setCoverUrl(listView.bookInfo.getBookId());
		BookMark entry = listView.adapter.getBookmark(position);
		// The chapter id goes into the name, which OpenBookmarkTask parses as the chapter number.
		bookInfo.setName(entry.getChapterId());
		bookInfo.setFirstChapter(entry.getChapterName());	
		OpenBookmarkTask task = new OpenBookmarkTask(listView,position,bookInfo,entry);
		task.execute(new String[]{""});
	} 
}
