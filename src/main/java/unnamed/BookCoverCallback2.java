/*
 * Puts a loaded cover bitmap into the book introduction view's cover image, ignoring the hash
 * code; a null bitmap leaves the image unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixneren.reader.ui.view.BookIntroductionInfoView;

public class BookCoverCallback2 implements BitmapCallback2 {
	final BookIntroductionInfoView infoView;
	public BookCoverCallback2(BookIntroductionInfoView infoView)
	{
		this.infoView = infoView;
	}
	@Override
	public void onBitmapLoaded(Bitmap bitmap,int hashCode) { 
		if(bitmap != null)
		{
			BookIntroductionInfoView.getCoverView(this.infoView).setImageBitmap(bitmap);
		}
	}
}
