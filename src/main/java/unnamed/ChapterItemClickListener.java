/*
 * Opens the details of a row's book by running BookDetailTask with the book id last bound to that
 * ChapterItemView.
 */
package unnamed;

import android.view.View;

class ChapterItemClickListener implements View.OnClickListener 
{
	final ChapterItemView item;
	ChapterItemClickListener(ChapterItemView item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View arg0) {
		BookDetailTask task = new BookDetailTask(item.owner.getContext());
		task.execute(new String[]{item.chapter.getBookId()});
	}
}
