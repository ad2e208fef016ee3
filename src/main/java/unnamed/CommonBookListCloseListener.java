/*
 * Click handler that finishes the book-list activity it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.CommonBookListActivity;

public class CommonBookListCloseListener implements View.OnClickListener {

	final CommonBookListActivity activity;
	
	public CommonBookListCloseListener(CommonBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
