/*
 * Loads a book's chapter list in the background and hands it to the chapter activity. It first
 * reads the book's items from BookRepository, then resets the activity's chapters and tries a
 * cached dir.ski file under the book directory, falling back to BookRepository.fetchChapterList
 * when the file is absent or fails to parse. Either way, when the activity has a current chapter
 * its index is looked up in the new list. On the UI thread the progress dialog is closed and the
 * chapters are bound, or a toast reports failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.PayedChapterActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChapterDirParseTask extends AsyncTask {
    final PayedChapterActivity activity;
    private ProgressDialog progressDialog = null;
    List directory = null;

    private ChapterDirParseTask(PayedChapterActivity activity) {
        this.activity = activity;
    }

    public ChapterDirParseTask(PayedChapterActivity activity, ChapterSeekBarListener listener) {
        this(activity);
    }

    /**
     * params[0] is the book id, so the array needs at least one element. Returns true when
     * chapters came from the cache or the network, false only when the network fetch throws.
     */
    protected Boolean parseDirectory(String[] params) {
        String bookId = params[0];
        try {
            // A failure here is only logged, leaving directory null, and does not stop the chapter
            // load.
            this.directory = new BookRepository(this.activity.getApplicationContext()).getBookItems(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = "";
        // Chapters are reset to an empty list before either source is tried, so a failed load
        // leaves the activity with no chapters rather than earlier ones.
        PayedChapterActivity.setChapters(this.activity, new ArrayList());
        if (FileUtils.exists(AppConfig.bookDir + "/" + bookId + "/dir.ski")) {
            try {
                json = FileUtils.readText(AppConfig.bookDir + "/" + bookId + "/dir.ski", "utf-8");
                PayedChapterActivity.setChapters(this.activity, JsonParser.parseChapterList(json));
                if (PayedChapterActivity.getCurrentChapter(this.activity) != null) {
                    PayedChapterActivity.setChapterIndex(this.activity, PayedChapterActivity.findChapterIndex(this.activity, PayedChapterActivity.getCurrentChapter(this.activity)));
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        try {
            PayedChapterActivity.setChapters(this.activity, new BookRepository(this.activity.getApplicationContext()).fetchChapterList(bookId));
            if (PayedChapterActivity.getCurrentChapter(this.activity) != null) {
                PayedChapterActivity.setChapterIndex(this.activity, PayedChapterActivity.findChapterIndex(this.activity, PayedChapterActivity.getCurrentChapter(this.activity)));
            }
        } catch (ApiException apie) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    protected void showDirectory(Boolean result) {
        super.onPostExecute(result);
        try {
            this.progressDialog.cancel();
        } catch (Exception e) {
        }
        if (result) {
            PayedChapterActivity.bindChaptersFor(this.activity, this.directory);
        } else {
            Toast.makeText(this.activity, "解析目录失败、请在网络状态良好状态下重新进入。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseDirectory((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showDirectory((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage("正在解析目录...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }
}
