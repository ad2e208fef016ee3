package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap paramBitmap, int paramInt);
}
