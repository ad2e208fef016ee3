/*
 * Opens the first banner entry when the shelf banner is tapped. An http or https url goes to an
 * external viewer through ACTION_VIEW, and any other non-empty value is passed to BookDetailTask
 * as a book id. A null or empty url does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixneren.reader.ui.BookShelfActivity;

public class BookShelfBannerListener implements View.OnClickListener {

	final BookShelfActivity activity;
	
	public BookShelfBannerListener(BookShelfActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Expects a non-null list; BookShelfLoadTask shows the banner only when the list holds
		// entries.
		if (!this.activity.getBannerItems(this.activity).isEmpty()) {
			String url = ((DownloadInfo) this.activity.getBannerItems(this.activity).get(
					0)).url;
			if (url != null && url.length() > 0) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					activity.startActivity(intent);
				} else {
					new BookDetailTask(activity).execute(((DownloadInfo) this.activity.getBannerItems(
							this.activity).get(0)).url);
				}
			}
		}
	}

}
