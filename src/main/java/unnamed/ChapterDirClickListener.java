/*
 * Click handler that starts a RefreshCatalogTask for the chapter activity, passing a single empty
 * string as its argument.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.PayedChapterActivity;

public class ChapterDirClickListener implements View.OnClickListener {
    final PayedChapterActivity activity;

    public ChapterDirClickListener(PayedChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        new RefreshCatalogTask(activity).execute(new String[]{""});
    }
}
