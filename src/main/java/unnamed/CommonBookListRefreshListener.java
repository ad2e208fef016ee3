/*
 * Refresh callback that reloads the list when the device is online. It hides the empty view and
 * runs a PagedLoadTask at offset 0 for 20 books, with the activity serving as both context and
 * book source; offline it does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixneren.reader.ui.CommonBookListActivity;

public class CommonBookListRefreshListener  implements RefreshCallback {

	final CommonBookListActivity activity;
	
	public CommonBookListRefreshListener(CommonBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh() {
		Context context = this.activity.getApplicationContext();
		if (ViewDeviceUtils.isOnline(context)) {
			CommonBookListActivity.getEmptyView(activity).setVisibility(View.GONE);
			PagedLoadTask task = new PagedLoadTask(this.activity,this.activity);
			task.execute("");
		}
	}

}
