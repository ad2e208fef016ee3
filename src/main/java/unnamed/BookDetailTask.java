/*
 * Fetches a book's pay-mode info, chapter list and introduction by book id, then opens
 * BookIntroductionActivity with the results. doInBackground makes the three repository calls in
 * order, each in its own try block, so one failing does not stop the others. Only a failure of the
 * introduction call sets errorMessage, and onPostExecute checks it before launching. With
 * finishAfter set, the calling context is finished after the launch.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.BookIntroductionActivity;

public class BookDetailTask extends AsyncTask<String, Void, BookRecord> {

	private Context context;
	BookRecord book;
	String errorMessage="";
	private ProgressDialog progressDialog=null;
	
	/**
	 * Stays null if getBookInfo throws, and is then passed on as a null extra.
	 */
	ChapterDownloadState payMode =null;
	boolean finishAfter=false;

	public BookDetailTask(Context context){
		this(context, false);
	}
	
	public BookDetailTask(Context _context, boolean _finishAfter){
		this.context=_context;
		finishAfter = _finishAfter;
	}
	
	@Override
	protected BookRecord doInBackground(String... params) {
		// params[0] is the book id.
		String bookId = params[0];
		BookRepository repository =  new BookRepository(this.context);
		
		book = new BookRecord();
		try {
			// Chapter order 0 is passed here; BuyBookInfoTask passes a parsed chapter order
			// instead.
			payMode = repository.getBookInfo(bookId,0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			repository.fetchChapterList(bookId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Replaces the placeholder record. On failure the empty BookRecord made above is
			// returned, but the error message stops the launch.
			book = repository.getBookIntroduction(bookId);
		} catch (ApiException e) {
			errorMessage = e.getLocalizedMessage();
			e.printStackTrace();
		} catch (Exception e) {
			errorMessage = "数据格式错误";
			e.printStackTrace();
		}
		
		return book;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = new ProgressDialog(this.context);
		progressDialog.setMessage("正在获取内容...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(BookRecord result) {
		super.onPostExecute(result);
		
		try{
			progressDialog.cancel();
		}catch(Exception e){
			
		}
		
		// An error takes priority: the toast is shown and no screen is opened.
		if(errorMessage!=null&&errorMessage.length()>0){
			Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
		}else if(result!=null){
			book = result;
			Intent intent = new Intent(context,
					BookIntroductionActivity.class);
			
			intent.putExtra("bookId", book.getId());
			intent.putExtra("higherName", "作品集");
			
			intent.putExtra("book_pay_mode", payMode);
			intent.putExtra("book_data", book);
			context.startActivity(intent);
			
			// The cast requires that the context given to the constructor is an Activity.
			if(finishAfter){
				((Activity)context).finish();
			}
		}
	}

}
