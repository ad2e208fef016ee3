/*
 * Loads the account's purchased books in the background and shows them in the purchases list. The
 * progress dialog is created in the constructor and shown in onPreExecute. Account.getPayedBooks
 * supplies the list; on success it is set on the activity's adapter, which is attached to the list
 * view and refreshed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixneren.reader.ui.PayedActivity;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;

public class PurchaseLoadTask extends AsyncTask {
    private String errorMessage;
    final PayedActivity activity;
    ProgressDialog progressDialog = null;

    private PurchaseLoadTask(PayedActivity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在获取已购买记录...");
    }

    public PurchaseLoadTask(PayedActivity activity, PayedCloseListener listener) {
        this(activity);
    }

    /**
     * Returns null when any of the caught exceptions occurs; only ApiException records a message.
     */
    protected List loadPurchases(String[] params) {
        List payedBooks = null;
        try {
            payedBooks = Account.getPayedBooks(this.activity);
        } catch (ApiException e) {
            this.errorMessage = e.getLocalizedMessage();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payedBooks;
    }

    protected void showPurchases(List books) {
        try {
            // The field is cleared after dismissal, so a second call skips it.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null list leaves the current adapter contents untouched.
        if (books != null) {
            PayedActivity.getAdapter(this.activity).setBooks(books);
            PayedActivity.getListView(this.activity).setAdapter(PayedActivity.getAdapter(this.activity));
            PayedActivity.getAdapter(this.activity).notifyDataSetChanged();
        } else if (this.errorMessage != null && this.errorMessage.length() > 0) {
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPurchases((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPurchases((List) result);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }
}
