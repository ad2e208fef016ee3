/*
 * On a long press, asks whether to delete the pressed bookmark, with one DeleteBookmarkListener
 * handling both buttons for that position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	final BookmarkListView listView;
	BookmarkLongClickListener(BookmarkListView listView)
	{
		this.listView = listView;
	}
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		DeleteBookmarkListener listener = new DeleteBookmarkListener(this,position);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.listView.activity)
				.setMessage("删除标签？")
				.setNegativeButton("取消",listener )
				.setPositiveButton("删除", listener)
				;
		builder.show();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
