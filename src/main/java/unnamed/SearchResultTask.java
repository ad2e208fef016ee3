/*
 * Runs a keyword search off the UI thread and shows the hits in the result activity's flip layout.
 * searchBooks stores the keyword and the data loader's results, fetched with arguments 0 and 100,
 * in fields. showResults cancels the dialog and either displays the results or shows a toast
 * saying nothing was found.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.SearchResultActivity;

import java.util.List;

public class SearchResultTask extends AsyncTask<String, String, String> {
  final SearchResultActivity activity;
  private String keyword;
  private List results;
  private ProgressDialog progressDialog = null;

  private SearchResultTask(SearchResultActivity activity) {
    this.activity = activity;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public SearchResultTask(SearchResultActivity activity, SearchListener searchListener) {
    this(activity);
  }

  protected String searchBooks(String... params) {
    this.keyword = params[0];
    try {
      this.results = SearchResultActivity.getDataLoader(this.activity).searchBooks(this.keyword, 0, 100);
      // Results travel through the fields, not the return value. An exception leaves results null,
      // which showResults treats as no hits.
      return null;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  protected void showResults(String result) {
    super.onPostExecute(result);
    try {
      this.progressDialog.cancel();
    } catch (Exception exception) {
    }
    // A null list and an empty list both lead to the "nothing found" toast.
    if ((this.results != null) && (this.results.size() > 0)) {
      SearchResultActivity.getFlipLayout(this.activity).showResults(this.results, this.keyword);
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), "抱歉,未检索到相关内容!", 500).show();
  }

  protected String doInBackground(String... params) {
    return searchBooks(params);
  }

  protected void onPostExecute(String result) {
    showResults(result);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage("正在获取内容...");
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
  }
}
