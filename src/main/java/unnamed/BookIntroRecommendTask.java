/*
 * Fetches banner entries for the book introduction screen in the background, then shows or hides
 * the banner. doInBackground stores the entries on the activity through setBannerItems, and
 * onPostExecute reads them back. The banner is shown only for channel id "1007" with a non-null
 * list. The text and tag then come from the first entry's name and url.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.ixneren.reader.ui.BookIntroductionActivity;

public class BookIntroRecommendTask extends AsyncTask<String, Void, Boolean> {

	final BookIntroductionActivity activity;
	
	ProgressDialog progressDialog = null;
	
	public BookIntroRecommendTask(BookIntroductionActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			this.activity.setBannerItems(this.activity, new BookRepository(
					this.activity.getApplicationContext()).getBooksByTypeThree());
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage("正在加载书架数据..");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		try {
			progressDialog.cancel();
		} catch (Exception e) {

		}

		// For other channels, or when getBannerItems returns null, the banner layout is hidden.
		if (ApiUrls.channelId.equals("1007")
				&& this.activity.getBannerItems(this.activity) != null) {
			this.activity.getBannerLayout(this.activity).setVisibility(View.VISIBLE);

			// An empty list leaves the layout visible without setting new text.
			if (this.activity.getBannerItems(this.activity) != null
					&& !this.activity.getBannerItems(this.activity).isEmpty()) {
				this.activity.getBannerText(this.activity).setText(((DownloadInfo) this.activity.getBannerItems(
						this.activity).get(0)).name);
				this.activity.getBannerText(this.activity).setTag(((DownloadInfo) this.activity.getBannerItems(
						this.activity).get(0)).url);
			}
		} else {
			this.activity.getBannerLayout(this.activity).setVisibility(View.GONE);
		}
	}

}
