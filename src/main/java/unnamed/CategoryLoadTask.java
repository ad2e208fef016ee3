/*
 * Background fetch of the main category groups for CategoryHomeView: doInBackground calls
 * BookRepository off the UI thread and keeps the result in books. onPostExecute then either sets
 * the view's loaded flag and renders the groups, or shows the no-network screen and a toast with
 * the error. onPreExecute creates the progress dialog, with first-load or refresh text chosen from
 * loaded, and showResult dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadTask extends AsyncTask
{
  final CategoryHomeView host;
  List books = new ArrayList();
  /**
   * Replaced by the message of a caught ApiException; other exceptions keep this default.
   */
  private String errorMessage = "操作失败，稍候重试！";
  private ProgressDialog progressDialog = null;

  CategoryLoadTask(CategoryHomeView categoryHomeView)
  {
    this.host = categoryHomeView;
  }

  protected Boolean loadCategories(String... params)
  {
    try
    {
      List list = new BookRepository(this.host.activity).getMainCategories();
      this.books.addAll(list);
      return Boolean.valueOf(true);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      if ((exception instanceof ApiException))
        this.errorMessage = ((ApiException)exception).getLocalizedMessage();
    }return Boolean.valueOf(false);
  }

  protected void showResult(Boolean loaded) {
    if (isCancelled())
      return;

    super.onPostExecute(loaded);

    // Dismiss failures are swallowed so the result still reaches the view.
    try {
      this.progressDialog.dismiss();
    } catch (Exception exception1) {
    }
    if (loaded.booleanValue()) {
      // Setting loaded before rendering makes later refresh calls no-ops until reload.
      this.host.loaded = true;
      this.host.showCategories(this.books);
      this.host.activity.hideNoNetwork();
    }
    else {
      this.host.activity.showNoNetwork();
      Toast.makeText(this.host.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadCategories((String[])params);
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
