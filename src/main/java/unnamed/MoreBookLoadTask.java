/*
 * Loads a list of books in the background and shows it on the more-books screen. A cancelable
 * progress dialog appears first; the background step appends BookRepository's list to this task's
 * books. When done, or when cancelled, the dialog is dismissed and cleared; on success the books
 * go to the activity, otherwise a toast shows the error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.MoreBookActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreBookLoadTask extends AsyncTask {
    private ProgressDialog progressDialog;
    private String errorMessage;
    final MoreBookActivity activity;
    private List books;

    private MoreBookLoadTask(MoreBookActivity activity) {
        this.books = new ArrayList();

        this.activity = activity;
    }

    public MoreBookLoadTask(MoreBookActivity activity, MoreBookCloseListener listener) {
        this(activity);
    }

    /**
     * Returns true only when the repository call returns without throwing; an ApiException stores
     * its message, other exceptions leave errorMessage unset.
     */
    protected Boolean loadBookList(String[] params) {
        boolean success = false;
        try {
            books.addAll(new BookRepository(activity).getBookListSeven());
            success = true;
        } catch (ApiException e) {
            this.errorMessage = e.getLocalizedMessage();
        } catch (Exception e) {
        }

        return success;
    }

    protected void showBookList(Boolean result) {
        if (this.progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            this.progressDialog = null;
        }
        if (result && !isCancelled()) {
            MoreBookActivity.showBooks(activity, this.books);
        } else {
            // A missing or empty message falls back to a generic failure text.
            if (errorMessage == null || errorMessage.equals("")) {
                errorMessage = "获取数据失败!".intern();
            }
            Toast.makeText(this.activity, this.errorMessage,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBookList((String[]) params);
    }

    @Override
    protected void onCancelled() {
        // Same dismissal as on completion, so a cancelled load does not leave the dialog open.
        if (this.progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            this.progressDialog = null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showBookList((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("正在加载数据..");
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }
}
