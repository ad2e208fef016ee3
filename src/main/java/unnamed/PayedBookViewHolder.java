package unnamed;

import android.widget.TextView;

/**
 * Cached row views for PayedBookListAdapter, kept in the row's tag.
 */
class PayedBookViewHolder {
	final PayedBookListAdapter adapter;
	TextView indexText;
    TextView titleText;
    TextView authorText;
	
	PayedBookViewHolder(final PayedBookListAdapter adapter) {
	    this.adapter = adapter;
	}
}
