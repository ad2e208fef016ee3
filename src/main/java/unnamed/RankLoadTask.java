/*
 * Background fetch of the ranked book list for RankListView: doInBackground calls BookRepository
 * off the UI thread and fills books. onPostExecute then either marks the view loaded and passes
 * the list to showBooks, or shows the no-network screen and a toast. onPreExecute shows a progress
 * dialog whose text depends on loaded, and showResult dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class RankLoadTask extends AsyncTask
{
  final RankListView host;
  List books = new ArrayList();

  private ProgressDialog progressDialog = null;

  /**
   * Replaced by an ApiException's localized message; other exception types toast this default.
   */
  private String errorMessage = "操作失败，稍候重试！";

  RankLoadTask(RankListView rankListView)
  {
    this.host = rankListView;
  }

  protected Boolean loadBooks(String... params)
  {
    try
    {
      List books = new BookRepository(this.host.activity).getBookListFive();
      this.books.addAll(books);
      return Boolean.valueOf(true);
    }
    catch (Exception exception)
    {
      if ((exception instanceof ApiException))
        this.errorMessage = ((ApiException)exception).getLocalizedMessage();
      exception.printStackTrace();
    }return Boolean.valueOf(false);
  }

  protected void showResult(Boolean loaded) {
    if (isCancelled())
      return;

    super.onPostExecute(loaded);

    // Failures to dismiss are ignored so the outcome still reaches the view.
    try {
      this.progressDialog.dismiss();
    } catch (Exception exception1) {
    }
    if (loaded.booleanValue()) {
      // Setting loaded makes later refresh calls no-ops until reload clears it.
      this.host.loaded = true;
      this.host.showBooks(this.books);
      this.host.activity.hideNoNetwork();
    }
    else {
      // Every failure calls showNoNetwork, even when an earlier list is still shown.
      this.host.activity.showNoNetwork();
      Toast.makeText(this.host.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadBooks((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showResult((Boolean)result);
  }

  @Override
  protected void onPreExecute() {
    this.progressDialog = new ProgressDialog(this.host.activity);
    if (!this.host.loaded)
      this.progressDialog.setMessage("正在请求数据...");
    else {
      this.progressDialog.setMessage("正在刷新数据...");
    }
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
    super.onPreExecute();
  }
}
