package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the main categories for CategoryHomeView.
 */
class CategoryLoadTask extends AsyncTask
{
  final CategoryHomeView host;
  List books = new ArrayList();
  private String errorMessage = "操作失败，稍候重试！";
  private ProgressDialog progressDialog = null;

  CategoryLoadTask(CategoryHomeView paramCategoryHomeView)
  {
    this.host = paramCategoryHomeView;
  }

  /**
   * Runs on a background thread; only an ApiException changes the error text.
   */
  protected Boolean loadCategories(String... paramArrayOfString)
  {
    try
    {
      List localList = new BookRepository(this.host.activity).getMainCategories();
      this.books.addAll(localList);
      return Boolean.valueOf(true);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      if ((localException instanceof ApiException))
        this.errorMessage = ((ApiException)localException).getLocalizedMessage();
    }return Boolean.valueOf(false);
  }

  protected void showResult(Boolean paramBoolean) {
    if (isCancelled())
      return;

    // Returns early on cancel without dismissing the dialog.
    super.onPostExecute(paramBoolean);

    // Dismiss failures are ignored.
    try {
      this.progressDialog.dismiss();
    } catch (Exception localException1) {
    }
    if (paramBoolean.booleanValue()) {
      this.host.loaded = true;
      this.host.showCategories(this.books);
      this.host.activity.hideNoNetwork();
    }
    else {
      this.host.activity.showNoNetwork();
      Toast.makeText(this.host.activity, this.errorMessage, 0).show();
    }
  }

  @Override
  protected Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadCategories((String[])paramArrayOfObject);
  }

  @Override
  protected void onPostExecute(Object paramObject)
  {
    showResult((Boolean)paramObject);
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
