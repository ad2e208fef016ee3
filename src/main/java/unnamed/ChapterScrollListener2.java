package unnamed;

import android.widget.AbsListView;

import com.ixneren.reader.ui.view.ChapterContentView;

public class ChapterScrollListener2 implements AbsListView.OnScrollListener {
	final ChapterContentView view;
	public ChapterScrollListener2(ChapterContentView view)
	{
		this.view = view;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The seek bar follows the first visible row.
		int progress = view.getFirstVisiblePosition();
		// once the end of the list is visible, the seek bar goes to the total count
		if (progress + visibleItemCount >= totalItemCount) {
			progress = totalItemCount;
		}
		ChapterContentView.getSeekBar(this.view).setProgress(progress);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

}
