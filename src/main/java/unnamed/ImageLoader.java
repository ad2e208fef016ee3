package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ixneren.reader.R;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Vector;

public class ImageLoader {
	private static final Hashtable cache = new Hashtable();
	private static Vector queue = new Vector();
	private static Thread loaderThread = null;
	private static volatile boolean running = false;
	private static final Object lock = new Object();
	private static Handler handler = null;

	private static Bitmap getDefaultBitmap(Context paramContext, int paramInt)
  {
    // Each default picture is kept under its own resource id.
    String key = "defaultIcon" + paramInt;
    if ((!cache.containsKey(key)) || (((SoftReference)cache.get(key)).get() == null))
    {
      cache.remove(key);
      Bitmap localDrawable = BitmapFactory.decodeResource(paramContext.getResources(), paramInt);
      cache.put(key, new SoftReference(localDrawable));
    }
    Bitmap localDrawable = (Bitmap)((SoftReference)cache.get(key)).get();
    ReaderLog.logDebug(ImageLoader.class, "getDefaultDrawable:" + key);
    return localDrawable;
  }

  private static Bitmap loadFromSdcard(String paramString)
  {
    Bitmap  drawable = null;
    try
    {
      FileInputStream localInputStream = ImageCache.openCachedImage(paramString);
      if (localInputStream != null)
      {
        FileDescriptor localFileDescriptor = localInputStream.getFD();
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(localFileDescriptor, null, localOptions);
        localOptions.inSampleSize = InSampleSizeCalculator.computeSampleSize(localOptions, 160, 277504);
        localOptions.inJustDecodeBounds = false;
        drawable = BitmapFactory.decodeStream(localInputStream, null, localOptions);
        localInputStream.close();
        if (drawable != null)
          cache.put(paramString, new SoftReference(drawable));
        else
          ImageCache.deleteCachedImage(paramString);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return drawable;
  }

	public static Bitmap loadBitmap(String paramString, Context paramContext, String paramString1, BitmapCallback callback) {
		return loadBitmap(paramString, paramContext, paramString1, callback, -1, R.drawable.default_cover);
	}

	public static Bitmap loadBitmap(String paramString, Context paramContext, String paramString1, BitmapCallback callback, int paramInt) {
		return loadBitmap(paramString, paramContext, paramString1, callback, paramInt, R.drawable.default_cover);
	}

	public static Bitmap loadBitmap(String paramString1, Context paramContext, String paramString2, BitmapCallback callback, int paramInt1, int paramInt2) {
		Bitmap localDrawable;
		if (!new AppPrefs(paramContext).getBooleanDefaultTrue("isCheckedCover")) {
			return getDefaultBitmap(paramContext, paramInt2);
		} else {
			if (paramString2 != null && !paramString2.endsWith(".jpg")) {
				ReaderLog.logDebug(ImageLoader.class, "******************loadDrawable imageUrl:" + paramString2);
			}
			if (paramString2 == null || paramString2.equals("")) {
				return getDefaultBitmap(paramContext, paramInt2);
			}
			ReaderLog.logDebug(ImageLoader.class, "loadDrawable imageUrl:" + paramString2);
			if (cache.containsKey(paramString2)) {
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable hashmap contains:" + paramString2);
				SoftReference localSoftReference2 = (SoftReference) cache.get(paramString2);
				if (localSoftReference2.get() != null) {
					return (Bitmap) localSoftReference2.get();
				}
				cache.remove(paramString2);
			}
			localDrawable = loadFromSdcard(paramString2);
			if (localDrawable != null) {
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable loadfrom sdcard file:" + paramString2);
			} else {
				LoadRequest request = new LoadRequest(paramString2, callback, paramInt1);
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable add  request queue:" + paramString2);
				queue.add(request);
				if (!running) {
					running = true;
					if (handler == null) {
						handler = new ImageLoadHandler(Looper.getMainLooper());
					}
					if (loaderThread == null) {
						loaderThread = new Thread(new LoaderRunnable());
					}
					loaderThread.start();
				}
				return getDefaultBitmap(paramContext, paramInt2);
			}
		}
		return localDrawable;
	}

	public static void clear() {
		cache.clear();
		queue.clear();
		running = false;
		if (loaderThread != null) {
			try {
				loaderThread.join(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			loaderThread = null;
		}
	}

	static void runLoader() {
		while (true) {
			if (!running) {
				return;
			}
			while (running && queue.size() > 0) {
				LoadRequest localLoadRequest = (LoadRequest) queue.remove(-1 + queue.size());
				if (cache.containsKey(localLoadRequest.url)) {
					SoftReference localSoftReference2 = (SoftReference) cache.get(localLoadRequest.url);
					Bitmap localDrawable = localSoftReference2.get() != null ? (Bitmap) localSoftReference2.get()
							: null;
					if (localDrawable != null) {
						if (localLoadRequest.callback == null) {
							continue;
						}
						handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(localLoadRequest.callback,
								localDrawable, localLoadRequest.requestId)));
						continue;
					}
				}
				Bitmap localDrawable = loadFromSdcard(localLoadRequest.url);
				if (localDrawable != null) {
					if (localLoadRequest.callback == null) {
						continue;
					}
					handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(localLoadRequest.callback,
							localDrawable, localLoadRequest.requestId)));
					continue;
				}
				InputStream localInputStream = null;
				try {
					ReaderLog.logDebug(ImageLoader.class, "loadDrawable from net:" + localLoadRequest.url);
					localInputStream = HttpClient.openStream(localLoadRequest.url);
					if (localInputStream == null) {
						continue;
					}
					if ((localLoadRequest.url != null) && (!localLoadRequest.url.equals(""))) {
						ReaderLog.logDebug(ImageLoader.class, "loadDrawable write file to sdcard:" + localLoadRequest.url);
						String name = ImageCache.md5(localLoadRequest.url);
						synchronized (lock) {
							FileUtils.writeStream(ImageCache.imageDir, name, localInputStream);
						}
					}
					Bitmap drawable = loadFromSdcard(localLoadRequest.url);
					if (drawable == null) {
						continue;
					}
					if (localLoadRequest.callback == null) {
						continue;
					}
					handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(localLoadRequest.callback, drawable,
							localLoadRequest.requestId)));
				} catch (ApiException localApiException) {
					localApiException.printStackTrace();
				}
			}
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
