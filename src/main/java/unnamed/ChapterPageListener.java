/*
 * Switches the chapter activity's ViewPager to the page index stored as the clicked view's tag,
 * which must be an Integer or the cast fails.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterContentActivity;

public class ChapterPageListener implements View.OnClickListener {

	final ChapterContentActivity activity;
	
	public ChapterPageListener(ChapterContentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.getViewPager(this.activity).setCurrentItem((Integer) v.getTag());
	}

}
