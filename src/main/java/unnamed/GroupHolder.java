/*
 * Caches a group row's title and check button, plus the group index the adapter sets on each bind.
 * The button's GroupCheckClickListener reads groupIndex at click time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.ChapterDownloadActivity;

public class GroupHolder {
    final ChapterDownloadActivity activity;
    TextView titleView;
    ImageButton expandButton;
    int groupIndex;

    public GroupHolder(ChapterDownloadActivity activity, View view) {
        this.activity = activity;
        this.titleView = (TextView) view.findViewById(R.id.title_text);
        this.expandButton = (ImageButton) view.findViewById(R.id.chapter_check);
        // The button is not focusable, so it does not take focus away from the list row that holds
        // it.
        this.expandButton.setFocusable(false);
        this.expandButton.setClickable(true);
        this.expandButton.setOnClickListener(
                new GroupCheckClickListener(this,activity));
    }
}
