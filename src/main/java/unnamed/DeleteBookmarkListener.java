/*
 * Handles both buttons of the delete dialog. The dialog is always dismissed, and only the positive
 * button removes the bookmark at the saved position from the database, the shared list and the
 * adapter.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteBookmarkListener implements DialogInterface.OnClickListener
{
	final BookmarkLongClickListener parent;
	final int position;
	DeleteBookmarkListener(BookmarkLongClickListener parent,int position)
	{
		this.parent = parent;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			BookMark bookmark = this.parent.listView.adapter.getBookmark(position);
			// A position no longer in the list yields null, and then nothing is deleted.
			if(bookmark != null)
			{
				BookReaderDbHelper.getInstance(this.parent.listView.activity)
					.bookMarkDao
					.delete(bookmark);
				this.parent.listView.bookmarks.remove(bookmark);
				this.parent.listView.adapter.notifyDataSetChanged();
			}
		}
	}
}
