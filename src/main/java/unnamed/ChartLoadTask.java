/*
 * Background fetch of the chart lists for ChartHomeView: doInBackground calls BookRepository off
 * the UI thread and stores the lists in books. onPostExecute then either marks the view loaded and
 * renders them, or shows a toast with the error and the no-network screen. onPreExecute shows a
 * progress dialog with first-load or refresh text chosen from loaded, and showResult dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class ChartLoadTask extends AsyncTask
{
  final ChartHomeView host;
  List books = new ArrayList();

  private ProgressDialog progressDialog = null;

  /**
   * Overwritten by an ApiException's localized message; other failures toast this default.
   */
  private String errorMessage = "操作失败，稍候重试！";

  ChartLoadTask(ChartHomeView chartHomeView)
  {
    this.host = chartHomeView;
  }

  protected Boolean loadCharts(String... params)
  {
    try
    {
      List list = new BookRepository(this.host.activity).getBookListFour();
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

    // Dismiss errors are ignored so the outcome is still shown.
    try {
      this.progressDialog.dismiss();
    } catch (Exception exception1) {
    }
    if (loaded.booleanValue()) {
      // Setting loaded turns later refresh calls into no-ops and switches the next dialog to
      // refresh text.
      this.host.loaded = true;

      this.host.showItems(this.books);

      this.host.activity.hideNoNetwork();
    }
    else {
      // Every failure calls showNoNetwork, even when earlier charts are still shown.
      Toast.makeText(this.host.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
      this.host.activity.showNoNetwork();
    }
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadCharts((String[])params);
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
    this.progressDialog.setIndeterminate(false);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
    super.onPreExecute();
  }
}
