/*
 * Loads a book's chapter list off the main thread and hands it to the chapter-download screen. In
 * the background it tries an auto-login to refresh the balance and fetches the book's pay mode. It
 * then flattens the book's volumes into one chapter list and sets count 0 on chapters matching the
 * book's items, and on the leading chapters chosen by the pay mode's shiDu point. The list is
 * staged in this task until onPostExecute copies it into the activity's list and rebinds the
 * adapter, with a progress dialog shown for the whole run.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.ChapterDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class LoadChaptersTask extends AsyncTask<String, Integer, Boolean> {
    String errorMessage = "数据加载失败！";
    private ProgressDialog progressDialog = null;

    final ChapterDownloadActivity activity;
    /**
     * Staged on the background thread; the activity's own list is only changed later, in
     * showResult on the main thread.
     */
    List chapters = new ArrayList();

    private LoadChaptersTask(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    public LoadChaptersTask(ChapterDownloadActivity activity, PaymentResultHandler handler) {
        this(activity);
    }

    private List getAll(List catalogs) {
        List chapters = new ArrayList();
        if (catalogs != null) {
            for (Catalog catalog : (List<Catalog>) catalogs) {
                // Chapters keep volume order and then their order within each volume, which the
                // adapter's 50-per-group indexes depend on.
                chapters.addAll(catalog.getChapters());
            }
        }
        return chapters;
    }

    protected Boolean loadChapters(String... params){
        try {
            // Any login error is swallowed, so the balance keeps its earlier value when the stored
            // credentials are missing or the login fails.
            SharedPreferences sp = activity.getSharedPreferences(Account.savedUserInfoPrefs, Context.MODE_PRIVATE);
            String name = sp.getString("name", null);
            String password = sp.getString("password", null);
            if(Account.login(activity.getApplicationContext(), name, password)) {//自动登录
                activity.balance = Account.getBalance();
            }
        } catch (Exception e) {
        }

        try {
            activity.payMode = (new BookRepository(activity.getApplicationContext())).getBookInfo(ChapterDownloadActivity.getBookId(activity), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List volumes = null;
        try {
            volumes = (new BookRepository(activity.getApplicationContext())).fetchVolumeList(ChapterDownloadActivity.getBookId(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        List chapters = null;
        // Without volumes, chapters stays null and the whole load counts as failed.
        if(volumes != null) {
            chapters = getAll(volumes);
        }

        List payBooks = null;
        try {
            payBooks = new BookRepository(activity.getApplicationContext()).getBookItems(ChapterDownloadActivity.getBookId(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Matching relies on the chapters' equals through contains and indexOf, so only the first
        // equal chapter gets count 0.
        if(payBooks != null && !payBooks.isEmpty() && chapters != null) {
            BookInfo temp;
            for (int i = 0; i < payBooks.size(); i++) {
                temp = (BookInfo) payBooks.get(i);
                if (chapters.contains(temp)) {
                    ((BookInfo) chapters.get(chapters.indexOf(temp))).setCount("0");
                }
            }
        }

        // This runs even if getBookInfo threw above, which leaves payMode null on a first load.
        Point p = activity.payMode == null ? null : activity.payMode.shiDu;
        // With 10 chapters and p = (1, 3), chapters 0 to 2 get count 0; if p.y exceeds the chapter
        // count, no chapter is changed.
        if(p != null && p.x == 1) {
            if(chapters != null && chapters.size() >= p.y) {
                for(int i = 0; i < p.y; i++) {
                    ((BookInfo) chapters.get(i)).setCount("0");
                }
            }
        }
        // When loading fails the previous chapter list is kept rather than cleared, and showResult
        // shows the error toast.
        if(chapters != null) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
        }

        // An empty but non-null list still counts as success.
        return chapters != null;
    }

    protected void showResult(Boolean result) {
        // The dialog is dismissed before the cancel check; the list update and the error toast
        // happen only when the task is not cancelled.
        progressDialog.dismiss();
        if (!this.isCancelled()) {
            if (result) {
                ChapterDownloadActivity.getChapters(activity).clear();
                ChapterDownloadActivity.getChapters(activity).addAll(this.chapters);
                // Setting the adapter again rebinds the list to the newly copied chapters, and the
                // empty view shows when no groups remain.
                ChapterDownloadActivity.getChapterListView(activity).setAdapter(ChapterDownloadActivity.getAdapter(activity));
                ChapterDownloadActivity.getChapterListView(activity).setEmptyView(ChapterDownloadActivity.getEmptyListView(activity));
                ChapterDownloadActivity.getAdapter(activity).notifyDataSetChanged();

                ChapterDownloadActivity.updateSelectionInfo(activity);
            } else {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadChapters(params);
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        showResult(loaded);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在获取内容...");
        progressDialog.setIndeterminate(true);
        // Dismissing this cancelable dialog does not cancel the task itself.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
