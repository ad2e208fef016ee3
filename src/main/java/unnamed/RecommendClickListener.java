/*
 * Starts a book detail load, using the book id, when the recommendation view is tapped.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.RecommendBookItemView;

public class RecommendClickListener implements View.OnClickListener {
	final RecommendBookItemView view;
	
	public RecommendClickListener(RecommendBookItemView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		new BookDetailTask(this.view.getContext(), true).execute(new String[]{this.view.book.getBookId()});
	}
	
}
