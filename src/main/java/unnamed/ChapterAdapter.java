/*
 * Lists a book's contents from its own copy of the given list, which mixes Catalog entries and
 * BookInfo chapters. Catalog entries are drawn as grey heading rows showing the Catalog's id.
 * Chapters show their first-chapter text as title and their publisher text as label. A blank label
 * becomes the free mark when options is set, options.x is 1 and the row's position is below
 * options.y.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's contents: its volumes' headings and chapters in order, each chapter with its label
 * (bought, being read). With options, the first options.y chapters are marked free when
 * options.x is 1.
 */
public class ChapterAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds a copy of the caller's list, so later changes to that list don't reach the adapter;
     * getItems hands out this copy.
     */
    private final List items = new ArrayList();
    private final Point options;

    public ChapterAdapter(Context context, List chapters, boolean grouped) {
        this(context, chapters, grouped, null);
    }

    public ChapterAdapter(Context context, List chapters, boolean grouped, Point options) {
        this.context = context;
        this.options = options;
        if (chapters != null)
            items.addAll(chapters);
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so no text or colour from an
        // earlier row carries over.
        View row = LayoutInflater.from(context).inflate(R.layout.chapter_row, null);
        TextView title = (TextView) row.findViewById(R.id.title_text);
        TextView label = (TextView) row.findViewById(R.id.chapter_label);
        Object item = items.get(position);
        if (item instanceof Catalog) {
            title.setText(((Catalog) item).getId());
            row.setBackgroundColor(0xFFE0E0E0);
        } else {
            BookInfo chapter = (BookInfo) item;
            title.setText(chapter.getFirstChapter());
            String text = chapter.getPublisher();
            // Position counts heading rows too: with options (1, 3), rows 0, 1 and 2 are free when
            // blank, even if row 0 is a volume heading.
            if ((text == null || text.length() == 0) && options != null && options.x == 1 && position < options.y)
                text = "免费";
            label.setText(text);
        }
        return row;
    }
}
