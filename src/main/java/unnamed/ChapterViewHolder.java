/*
 * Caches the index, title and author views of one ranking row for reuse.
 */
package unnamed;

import android.widget.TextView;

class ChapterViewHolder {
	final ChapterListAdapter2 adapter;
	TextView indexText;
    TextView titleText;
    TextView authorText;
	
	ChapterViewHolder(final ChapterListAdapter2 adapter) {
	    this.adapter = adapter;
	}
}
