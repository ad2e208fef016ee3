package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.ReadActivity;

/**
 * Asynchronous add bookmark
 */
public class BookmarkAddTask extends AsyncTask<String, Void, Boolean> {
    final ReadActivity activity;
    /**
     * add bookmark progress dialog
     */
    private ProgressDialog progressDialog = null;

    /**
     * Create sub-task with host activity
     * @param activity undertaking this add bookmark task activity
     */
    BookmarkAddTask(ReadActivity activity) {
        this.activity=activity;
    }

    /**
     * Add a bookmark of the current page
     *
     * @param params unused
     */
    protected Boolean addBookmarkInBackground(String... params) {
        ReadActivity.saveBookmark(activity);
        return true;
    }

    /**
     * 显示书签添加完成提示
     *
     * @param flag result of the background work
     */
    protected void showBookmarkAdded(Boolean flag) {
        // The dialog may already be dismissed or its window gone; exceptions here are swallowed so
        // the toast still shows.
        try {
            progressDialog.cancel();
        } catch (Exception e) {
        }
        Toast.makeText(activity, "书签添加成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return addBookmarkInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean bookmarkAdded) {
        showBookmarkAdded(bookmarkAdded);
    }

    /**
     * The dialog is created on the UI thread here, before doInBackground runs.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在添加书签...");
        // Cancelling the dialog only hides it; the bookmark save continues.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
