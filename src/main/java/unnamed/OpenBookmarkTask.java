/*
 * Opens a bookmarked chapter. In the background it checks whether the chapter file exists locally
 * and, if not, fetches the chapter's download state from BookRepository. On the UI thread it then
 * does one of three things: it starts ReadActivity when the chapter is local or has no price,
 * shows a toast when the fetch failed, or hands a priced chapter to BuyBookInfoTask for purchase.
 * A progress dialog covers the whole run.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.ReadActivity;

class OpenBookmarkTask extends AsyncTask<String,Boolean,Boolean>{
	/**
	 * This stays null when the file exists or the fetch fails; openChapter uses it to tell a
	 * failure from a priced chapter.
	 */
	private ChapterDownloadState chapterData;
	private ProgressDialog progressDialog = null;
	String errorMessage = "";
	private int position;
	private BookInfo bookmark;
	private BookMark item;
	final BookmarkListView bookmarkView;
	public OpenBookmarkTask(BookmarkListView bookmarkView,int position,final BookInfo bookmark,final BookMark selected)
	{
		super();
		this.bookmarkView = bookmarkView;
		this.bookmark = bookmark;
		this.position = position;
		this.item = selected;
	}
	protected Boolean fetchChapter(String...params)
	{
		boolean retVal = false;
		// The local file path is built from the book id and the chapter name, which here holds the
		// bookmark's chapter id.
		String fileName = BookInfo.buildPath(bookmarkView.bookInfo.getBookId(), this.bookmark.getName());
		retVal = FileUtils.exists(fileName);
		if(retVal == false)
		{
			BookRepository bookRepository = new BookRepository(bookmarkView.activity);
			try { 
				// The name must parse as an integer; otherwise the exception lands in the catch,
				// leaving the result false and no chapter data.
				this.chapterData = bookRepository
						.getBookInfo(bookmarkView.bookInfo.getBookId(), Integer.parseInt(this.bookmark.getName()));
				if(this.chapterData != null)
				{
					// A chapter with no price is treated as readable; otherwise it is offered for
					// purchase below.
					retVal = this.chapterData.price <= 0;
				}
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return retVal;	
	}	
	protected void openChapter(Boolean result)
	{
		try  {
			this.progressDialog.cancel();
		} catch(Exception ex) {}	
		if(this.errorMessage != null && this.errorMessage.length() > 0)
		{
			Toast.makeText(this.bookmarkView.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
		}
		else if(result)
		{
			Intent intent = this.bookmarkView.buildReadIntent(this.bookmark.getName(),this.item);
			intent.setClass(this.bookmarkView.activity, ReadActivity.class);
			this.bookmarkView.activity.startActivity( intent);
			this.bookmarkView.activity.finish();
		}
		else
		{
			if(chapterData == null)
			{
				Toast.makeText(this.bookmarkView.activity, "加载信息失败，稍候重试！", Toast.LENGTH_SHORT).show();
			}
			else
			{ 
				// Only the book id and title are known here, so the BookDetail passed on for
				// purchase carries just those.
				BookDetail book = new BookDetail();
				book.setBookId(this.bookmarkView.bookInfo.getBookId());
				book.setBookName(this.bookmarkView.bookInfo.getTitle());
				BuyBookInfoTask task = 
						new BuyBookInfoTask(this.bookmarkView.activity,chapterData,book,this.bookmark,true);
						task.execute(new String[]{""});
			}
		}
	}
	@Override
	protected Boolean doInBackground(String... arg0) {
		return this.fetchChapter(arg0);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		this.openChapter(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute(); 
		progressDialog = new ProgressDialog(bookmarkView.activity);
		progressDialog.setMessage("正在加载中...");	
		progressDialog.setIndeterminate(true);		
		progressDialog.setCancelable(true);
		progressDialog.show();
	} 
}
