/*
 * Decides whether a chapter can be shown before the reader moves to it. It shows a blocking
 * progress dialog, then checks the chapter's price in the background. On the main thread it runs
 * exactly one of three outcomes: the paid callback, a toast with the error text, or the unpaid
 * callback. The paid and unpaid callbacks are supplied by the page handler that starts the task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.util.GlobalApp;

class ChapterPurchaseCheckTask extends AsyncTask {
    final EmptyPages owner;
    private String bookId;
    private BookInfo chapter;
    private ProgressDialog progressDialog = null;
    private Runnable onPaid;
    private Runnable onUnpaid;
    /**
     * Set only by a general failure in the background step; a non-null value sends the result to
     * the error toast instead of either callback.
     */
    String errorMessage = null;

    ChapterPurchaseCheckTask(EmptyPages owner, String bookId, BookInfo chapter, Runnable onPaid, Runnable onUnpaid) {
        this.owner = owner;
        this.bookId = bookId;
        this.chapter = chapter;
        this.onPaid = onPaid;
        this.onUnpaid = onUnpaid;
    }

    /**
     * Returns true only when a price lookup succeeds and finds the chapter free or unpriced. A
     * chapter name that is not a number fails the parse, leaves errorMessage null and returns
     * false, so the unpaid callback runs rather than the toast.
     */
    protected Boolean checkChapterPaid(String... params) {
        boolean paid = false;
        BookRepository store = new BookRepository(GlobalApp.getInstance());

        try {
            ChapterDownloadState info = store.getBookInfo(this.bookId, Integer.parseInt(this.chapter.getName()));
            
            // A free or bought chapter, or one with no price, counts as paid.
            if (info.isFree == 1 || info.price <= 0) {
                paid = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorMessage = e.getLocalizedMessage();
        }
        return paid;
    }

    /**
     * Exceptions from dismissing the dialog are swallowed so that a callback still runs. Error
     * takes priority over unpaid only when the check returned false.
     */
    protected void onCheckFinished(Boolean result) {
        super.onPostExecute(result);
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
        }

        if (result) {
            this.onPaid.run();
        } else if (this.errorMessage != null) {
            (new Handler(Looper.getMainLooper())).post(new PurchaseErrorToast(this));
        } else {
            this.onUnpaid.run();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw task is started with a String array, so this cast holds for that call.
        return this.checkChapterPaid((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onCheckFinished((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is attached to a shared static activity reference, and it cannot be
        // cancelled, so it blocks the reader until the check finishes.
        this.progressDialog = new ProgressDialog(ReadActivity.activity);
        this.progressDialog.setMessage("正在加载...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
