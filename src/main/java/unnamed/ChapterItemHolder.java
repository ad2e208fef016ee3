/*
 * Caches the views of one chapter row and the chapter it shows; the adapter sets chapter on each
 * bind, and the click listener attached here reads it back when the row is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.ChapterDownloadActivity;

public class ChapterItemHolder {
    final ChapterDownloadActivity activity;
    TextView titleView;
    TextView subtitleView;
    ImageView checkView;
    TextView payLabel;
    /**
     * Null until the adapter binds this row; the row listener reads it at tap time.
     */
    BookInfo chapter;

    public ChapterItemHolder(ChapterDownloadActivity activity, View view) {
        this.activity = activity;
        this.titleView = (TextView) view.findViewById(R.id.chapter_downloaded);
        this.subtitleView = (TextView) view.findViewById(R.id.chapter_subtitle);
        this.checkView = (ImageView) view.findViewById(R.id.chapter_check);
        this.payLabel = (TextView) view.findViewById(R.id.chapter_pay_label);
        view.setOnClickListener(new ChapterCheckClickListener(this, activity));
    }
}
