/*
 * Loads cover bitmaps by URL through three tiers: a static in-memory map of soft references, a
 * disk cache reached through ImageCache, and a background thread that downloads missing images.
 * loadBitmap answers at once from memory or disk; otherwise it queues a request, starts the loader
 * thread if it is not running and returns the default bitmap, and the thread later posts the real
 * bitmap to the main looper through ImageLoadHandler. All state is static and shared by callers
 * and the loader thread, and clear drops cache and queue and stops the thread.
 */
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
	/**
	 * Maps an image URL, or "defaultIcon" plus a resource id, to a SoftReference of its bitmap;
	 * entries can be cleared under memory pressure, so each read checks for null.
	 */
	private static final Hashtable cache = new Hashtable();
	/**
	 * Pending LoadRequest objects; the loader removes from the end, so the newest request is
	 * served first.
	 */
	private static Vector queue = new Vector();
	private static Thread loaderThread = null;
	/**
	 * Set before the loader thread starts and cleared by clear; the loop checks it between
	 * requests and returns once it is false, and volatile makes the change visible across threads.
	 */
	private static volatile boolean running = false;
	/**
	 * Held around each write of a downloaded image into ImageCache.imageDir.
	 */
	private static final Object lock = new Object();
	/**
	 * Created on the first queued request and bound to the main looper, so callbacks run on the UI
	 * thread.
	 */
	private static Handler handler = null;

	private static Bitmap getDefaultBitmap(Context context, int resId)
  {
    // Each default picture is kept under its own resource id.
    String key = "defaultIcon" + resId;
    // An absent entry, or one whose bitmap was reclaimed, is dropped and the resource decoded
    // anew.
    if ((!cache.containsKey(key)) || (((SoftReference)cache.get(key)).get() == null))
    {
      cache.remove(key);
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
      cache.put(key, new SoftReference(bitmap));
    }
    Bitmap bitmap = (Bitmap)((SoftReference)cache.get(key)).get();
    ReaderLog.logDebug(ImageLoader.class, "getDefaultDrawable:" + key);
    return bitmap;
  }

  private static Bitmap loadFromSdcard(String url)
  {
    Bitmap  drawable = null;
    try
    {
      FileInputStream in = ImageCache.openCachedImage(url);
      if (in != null)
      {
        FileDescriptor descriptor = in.getFD();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into options, so the sample size is chosen
        // before any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(descriptor, null, options);
        // With minimum side 160 and limit 277504, a 1000x2000 image gets sample size 8 and decodes
        // at 125x250.
        options.inSampleSize = InSampleSizeCalculator.computeSampleSize(options, 160, 277504);
        options.inJustDecodeBounds = false;
        drawable = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // A successful decode is cached in memory; a cached file that fails to decode is deleted,
        // so it is fetched again rather than retried from disk.
        if (drawable != null)
          cache.put(url, new SoftReference(drawable));
        else
          ImageCache.deleteCachedImage(url);
      }
    }
    catch (Exception e)
    {
      // Any error is printed and null is returned, which callers treat as not found on disk.
      e.printStackTrace();
    }
    return drawable;
  }

	public static Bitmap loadBitmap(String bookId, Context context, String imageUrl, BitmapCallback2 callback) {
		// Uses request id -1 and the default cover resource.
		return loadBitmap(bookId, context, imageUrl, callback, -1, R.drawable.default_cover);
	}

	public static Bitmap loadBitmap(String bookId, Context context, String imageUrl, BitmapCallback2 callback, int requestId) {
		return loadBitmap(bookId, context, imageUrl, callback, requestId, R.drawable.default_cover);
	}

	public static Bitmap loadBitmap(String bookId, Context context, String imageUrl, BitmapCallback2 callback, int requestId, int defaultResId) {
		Bitmap bitmap;
		// With the isCheckedCover pref off (it defaults to on), nothing is loaded and the default
		// bitmap is returned.
		if (!new AppPrefs(context).getBooleanDefaultTrue("isCheckedCover")) {
			return getDefaultBitmap(context, defaultResId);
		} else {
			if (imageUrl != null && !imageUrl.endsWith(".jpg")) {
				ReaderLog.logDebug(ImageLoader.class, "******************loadDrawable imageUrl:" + imageUrl);
			}
			if (imageUrl == null || imageUrl.equals("")) {
				return getDefaultBitmap(context, defaultResId);
			}
			ReaderLog.logDebug(ImageLoader.class, "loadDrawable imageUrl:" + imageUrl);
			if (cache.containsKey(imageUrl)) {
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable hashmap contains:" + imageUrl);
				SoftReference reference = (SoftReference) cache.get(imageUrl);
				if (reference.get() != null) {
					return (Bitmap) reference.get();
				}
				// A reclaimed soft reference is removed so the disk cache is tried next.
				cache.remove(imageUrl);
			}
			bitmap = loadFromSdcard(imageUrl);
			if (bitmap != null) {
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable loadfrom sdcard file:" + imageUrl);
			} else {
				// Not in memory or on disk: queue a download and return the default bitmap now;
				// the callback later receives the real one.
				LoadRequest request = new LoadRequest(imageUrl, callback, requestId);
				ReaderLog.logDebug(ImageLoader.class, "loadDrawable add  request queue:" + imageUrl);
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
				return getDefaultBitmap(context, defaultResId);
			}
		}
		return bitmap;
	}

	/**
	 * Empties cache and queue, signals the loader loop to stop and waits at most one second for
	 * the thread before dropping it, so a later queued request creates a new thread.
	 */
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

	/**
	 * Body of the loader thread: serves queued requests newest first, sleeps 200 ms when the queue
	 * is empty and checks again, returning only once running is false.
	 */
	static void runLoader() {
		while (true) {
			if (!running) {
				return;
			}
			while (running && queue.size() > 0) {
				LoadRequest request = (LoadRequest) queue.remove(-1 + queue.size());
				// An earlier request may already have brought the image into memory; then it is
				// reused without touching disk or network.
				if (cache.containsKey(request.url)) {
					SoftReference reference = (SoftReference) cache.get(request.url);
					Bitmap bitmap = reference.get() != null ? (Bitmap) reference.get()
							: null;
					if (bitmap != null) {
						// A request without a callback is still loaded and cached, but nothing is
						// posted for it.
						if (request.callback == null) {
							continue;
						}
						handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(request.callback,
								bitmap, request.requestId)));
						continue;
					}
				}
				Bitmap bitmap = loadFromSdcard(request.url);
				if (bitmap != null) {
					if (request.callback == null) {
						continue;
					}
					handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(request.callback,
							bitmap, request.requestId)));
					continue;
				}
				InputStream in = null;
				try {
					ReaderLog.logDebug(ImageLoader.class, "loadDrawable from net:" + request.url);
					in = HttpClient2.openStream(request.url);
					// A null stream skips the request without any callback, as does an
					// ApiException, which is only printed.
					if (in == null) {
						continue;
					}
					if ((request.url != null) && (!request.url.equals(""))) {
						ReaderLog.logDebug(ImageLoader.class, "loadDrawable write file to sdcard:" + request.url);
						// The file is named by ImageCache.md5 of the URL, then read back through
						// loadFromSdcard so it is decoded and cached like any disk hit.
						String name = ImageCache.md5(request.url);
						synchronized (lock) {
							FileUtils.writeStream(ImageCache.imageDir, name, in);
						}
					}
					Bitmap drawable = loadFromSdcard(request.url);
					if (drawable == null) {
						continue;
					}
					if (request.callback == null) {
						continue;
					}
					handler.sendMessage(handler.obtainMessage(0, new CallbackMessage(request.callback, drawable,
							request.requestId)));
				} catch (ApiException e) {
					e.printStackTrace();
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
