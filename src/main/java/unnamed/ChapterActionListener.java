/*
 * Starts preloading through the chapter activity's action handler when the attached view is
 * clicked, whichever view it is.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterContentActivity;

public class ChapterActionListener implements View.OnClickListener {

	final ChapterContentActivity activity;
	
	public ChapterActionListener(ChapterContentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.getActionHandler(this.activity).startPreload();
	}

}
