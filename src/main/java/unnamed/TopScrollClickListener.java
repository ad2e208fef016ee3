package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.TopScrollView;

/**
 * A tap on the pull-to-refresh header shows the refreshing state and asks for new data.
 */
public class TopScrollClickListener implements View.OnClickListener {
	final TopScrollView view;

	public TopScrollClickListener(TopScrollView view, Object unused) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The refreshing state is shown before data is asked for, so it is visible while the data
		// loads.
		view.showRefreshing();
		view.onRefresh();
	}
}
