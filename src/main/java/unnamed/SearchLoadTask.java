/*
 * Loads the search screen's keyword list, plus the list from getBookListSix, in the background and
 * shows them. loadData fills both lists from BookRepository. After a load that was not cancelled,
 * showLoadResult dismisses the dialog and acts on the outcome. On success it hides the no-network
 * view and passes both lists to SearchActivity.showResults; on failure it shows a toast. The
 * activity's loaded flag picks the dialog text and decides whether the no-network view appears
 * after a failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.ui.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchLoadTask extends AsyncTask<String, String, Boolean> {
  final SearchActivity activity;
  List recommendBooks = new ArrayList();
  List books = new ArrayList();
  private ProgressDialog progressDialog = null;

  private SearchLoadTask(SearchActivity activity) {
    this.activity = activity;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public SearchLoadTask(SearchActivity activity, SearchClickListener searchClickListener) {
    this(activity);
  }

  protected Boolean loadData(String... params) {
    Boolean result = Boolean.valueOf(true);
    try {
      this.books.addAll(new BookRepository(this.activity).getSearchKeyWords());
      // If this second query throws, books already holds data but the result is false, so neither
      // list is shown.
      this.recommendBooks.addAll(new BookRepository(this.activity).getBookListSix());
      return result;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return Boolean.valueOf(false);
  }

  protected Boolean doInBackground(String... params) {
    return loadData(params);
  }

  protected void onPostExecute(Boolean loaded) {
    showLoadResult(loaded);
  }

  protected void onPreExecute() {
    this.progressDialog = new ProgressDialog(this.activity);
    if (!this.activity.loaded)
      this.progressDialog.setMessage("正在请求数据...");
    else
      this.progressDialog.setMessage("正在刷新数据...");
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
    super.onPreExecute();
  }

  protected void showLoadResult(Boolean loaded) {
    // A cancelled task skips all UI work, including dismissing the dialog.
    if (!isCancelled()) {
      super.onPostExecute(loaded);
      try {
        this.progressDialog.dismiss();
      } catch (Exception exception) {
      }
      if (loaded.booleanValue()) {
        SearchActivity.getNoNetworkView(this.activity).setVisibility(View.GONE);
        // Set before the check below, so a success never shows the no-network view.
        this.activity.loaded = true;
        SearchActivity.showResults(this.activity, this.books, this.recommendBooks);
      } else {
        Toast.makeText(this.activity, "数据加载失败，稍候重试！", Toast.LENGTH_SHORT).show();
      }
      // After a failure, the no-network view appears only if no load has ever succeeded; an
      // earlier success keeps the old content.
      if (!this.activity.loaded)
        SearchActivity.getNoNetworkView(this.activity).setVisibility(View.VISIBLE);
    }
  }
}
