package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.ui.ChapterDownloadActivity;

/**
 * Holds the views of one chapter row; chapter is filled in by the adapter after construction and
 * read by the click listener.
 */
public class ChapterItemHolder {
    final ChapterDownloadActivity activity;
    TextView titleView;
    TextView subtitleView;
    ImageView checkView;
    TextView payLabel;
    BookInfo chapter;

    public ChapterItemHolder(ChapterDownloadActivity activity, View view) {
        this.activity = activity;
        this.titleView = (TextView) view.findViewById(2131099839);
        this.subtitleView = (TextView) view.findViewById(2131099838);
        this.checkView = (ImageView) view.findViewById(2131099841);
        this.payLabel = (TextView) view.findViewById(2131099840);
        // The whole row toggles selection, so the listener must read holder.chapter at click time,
        // not at construction.
        view.setOnClickListener(new ChapterCheckClickListener(this, activity));
    }
}
