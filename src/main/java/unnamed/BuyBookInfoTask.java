/*
 * Gathers what the purchase screen needs and opens BuyBookActivity: the pay mode, when the caller
 * did not supply one, and the user's balance after logging in with saved credentials.
 * doInBackground returns false when login fails or throws, and onPostExecute then opens nothing.
 * The pay mode, book, chapter and balance go to the new screen as intent extras, and finishAfter
 * closes the calling activity afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.BuyBookActivity;

public class BuyBookInfoTask extends AsyncTask<String, Void, Boolean> {

	private Activity activity;

	private BookDetail bookData;
	private BookInfo chapterData;
	private ChapterDownloadState payMode;
	private int balance;

	private boolean finishAfter = false;

	/**
	 * Checked in onPostExecute before the result; while it is empty, the result alone decides
	 * whether the screen opens.
	 */
	String errorMessage="";
	
	private ProgressDialog progressDialog = null;

	public BuyBookInfoTask(Activity activity, ChapterDownloadState payMode,
			BookDetail bookData, BookInfo chapterData, boolean finishAfter) {
		super();
		this.activity = activity;
		this.bookData = bookData;
		this.chapterData = chapterData;
		this.payMode = payMode;
		this.finishAfter = finishAfter;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		// A pay mode passed in by the caller is reused and no lookup is made.
		if (this.payMode == null) {
			try {
				int chapterOrder = 0;
				if(chapterData!=null){
					try{
						// The chapter name is parsed as its order number: "12" gives 12, while a
						// non-numeric name such as "Chapter 12" leaves 0.
						chapterOrder = Integer.parseInt(chapterData.getName());
					}catch(Exception e){
						
					}
				}
				this.payMode = new BookRepository(this.activity)
						.getBookInfo(this.bookData.getBookId(), chapterOrder);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
		boolean success = true;

		try {
			// Credentials come from the private preferences file named by
			// Account.savedUserInfoPrefs; missing entries come back as null and are passed to
			// login unchanged.
			SharedPreferences pref = this.activity.getSharedPreferences(
					Account.savedUserInfoPrefs, Activity.MODE_PRIVATE);
			String uname = pref.getString("name", null);
			String password = pref.getString("password", null);

			if (Account.login(this.activity.getApplicationContext(), uname, password)) {
				// balance is set only after a successful login; otherwise it stays 0.
				this.balance = Account.getBalance();
			} else {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		
		return success;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage("正在获取信息...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		try {
			progressDialog.cancel();
		} catch (Exception e) {

		}
		if(errorMessage!=null&&errorMessage.length()>0){
			Toast.makeText(this.activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
		}else if(result){
			Intent intent = new Intent(this.activity, BuyBookActivity.class);
			intent.putExtra("pay_mode", payMode);
			intent.putExtra("book_data", this.bookData);
			intent.putExtra("pay_chapter_data", this.chapterData);
			intent.putExtra("balance", this.balance);
			this.activity.startActivity(intent);
			if(finishAfter){
				this.activity.finish();
			}
		}
	}

}
