/*
 * Loads the third home tab's book groups in the background behind a progress dialog, then fills
 * the tab's list and selects it, or shows the no-network state. The success flag together with
 * thirdLoaded decides which dialog message and toast appear.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class TabDataLoadTask extends AsyncTask<String, Integer, Boolean> {
	final HomeTabLayout owner;
	/**
	 * Starts empty for each task; every tab click that loads creates a new task.
	 */
	List items = new ArrayList();
	private ProgressDialog progressDialog = null;
	/**
	 * Shown on failure unless an ApiException replaces it with its own message.
	 */
	private String errorMessage = "操作失败，稍候重试！";
	
	TabDataLoadTask(HomeTabLayout owner) {
		this.owner = owner;
	}
	
	protected Boolean fetchData(String... args) {
		try {
			BookRepository repository = new BookRepository(this.owner.activity);
			items.addAll(repository.getBookListThree());
		} catch (Exception e) {
			if(e instanceof ApiException) {
				errorMessage = ((ApiException)e).getLocalizedMessage();
			} 
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	protected void showResult(final Boolean result) {
		// A cancelled task skips all UI updates, including closing the dialog.
		if(!this.isCancelled()) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
			} catch(Exception e) {
				
			}
		
			if(result) {
				this.owner.thirdLoaded = true;
				this.owner.fillList(this.owner.thirdList, items);
				this.owner.firstTab.setSelected(false);
				this.owner.secondTab.setSelected(false);
				this.owner.thirdTab.setSelected(true);

				this.owner.activity.hideNoNetwork();
			} else {
				this.owner.activity.showNoNetwork();
				// The toast appears only when the tab has never loaded, so a failed refresh shows
				// just the no-network state.
				if(!this.owner.thirdLoaded) {
					Toast.makeText(this.owner.activity, errorMessage, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
	    progressDialog = new ProgressDialog(this.owner.activity);
	    // The message tells a first load apart from a refresh of data already shown.
	    if(!this.owner.thirdLoaded) {
			progressDialog.setMessage("正在请求数据...");
	    } else {
			progressDialog.setMessage("正在刷新数据...");
	    }
	    progressDialog.setIndeterminate(true); 
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		super.onPreExecute();
	}
	
	@Override
	protected Boolean doInBackground(String... args) {
		return this.fetchData(args);
	}

	@Override
    protected void onPostExecute(Boolean result) {
		this.showResult(result);
	}
}
