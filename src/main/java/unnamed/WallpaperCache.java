package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.util.GlobalApp;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Wallpaper cache management for page background of book reading
 */
public final class WallpaperCache {
    /**
     * Lazy singleton with no locking; getInstance is expected to run on the UI thread only.
     */
    private static WallpaperCache instance = null;
    /**
     * bitmap cache with integer index key
     */
    private HashMap pageBitmaps = new HashMap();
    /**
     * asset bitmaps cache with asset name key
     */
    private HashMap bitmapCache = new HashMap();
    /**
     * wallpaper name mapping with key=background image, value=button image asset
     */
    private HashMap wallpaperNames = new HashMap();
    /**
     * context used to load assets and resources
     */
    private Context context = ((ReaderController) ReaderController.getInstance()).getContext();

    /**
     * The constructor sets the singleton itself. Several backgrounds share one button image, for
     * example book_page_bg and book_page_bg4 both map to the classic button.
     */
    private WallpaperCache() {
        instance = this;
        wallpaperNames.put("wallpapers/book_page_bg.png", "btn_sub_classic_1.png");
        wallpaperNames.put("wallpapers/book_page_bg1.png", "btn_sub_night_1.png");
        wallpaperNames.put("wallpapers/book_page_bg2.png", "btn_sub_green_1.png");
        wallpaperNames.put("wallpapers/book_page_bg3.png", "btn_sub_pink_1.png");
        wallpaperNames.put("wallpapers/book_page_bg4.jpg", "btn_sub_classic_1.png");
        wallpaperNames.put("wallpapers/black.jpg", "btn_sub_night_1.png");
    }

    /**
     * Load asset bitmap by name, cached through soft references
     *
     * @param resName asset name
     * @return maybe null
     */
    private Bitmap loadAssetBitmap(String resName) {
        // A blank name returns null without touching the cache.
        if (StringUtils.isBlank(resName))
            return null;

        Bitmap bmp = null;

        if (bitmapCache.containsKey(resName)) {
            bmp = (bitmapCache.get(resName) != null) ? ((SoftReference<Bitmap>) bitmapCache.get(resName)).get() : null;
            // A cleared or recycled reference is dropped and the asset is decoded again.
            if (bmp == null || bmp.isRecycled()) {
                bmp = null;
                bitmapCache.remove(resName);
            } else {
                return bmp;
            }
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(resName);
            if (is != null) {
                // decodeStream may return null; that null is still cached and returned.
                bmp = BitmapFactory.decodeStream(is);
                bitmapCache.put(resName, new SoftReference<Bitmap>(bmp));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }

    /**
     * Get the single instance of class WallpaperCache
     *
     * @return Never null
     */
    public static WallpaperCache getInstance() {
        if (instance == null)
            instance = new WallpaperCache();
        return instance;
    }

    /**
     * Release Resource for gc.
     */
    public static void release() {
        // pageBitmaps is set to null, so calls on a stale reference to the old instance would
        // throw; always get a fresh one through getInstance.
        if (null != instance) {
            // 清理书页背景缓存
            instance.bitmapCache.clear();
            instance.wallpaperNames.clear();
            instance.context = null;
            // 清理书页背景资源引用缓存
            instance.pageBitmaps.clear();
            instance.pageBitmaps = null;
        }
        instance = null;
        // The two GC calls are only a request to the VM; they do not guarantee collection.
        System.gc();
        System.gc();
    }

    /**
     * Get bitmap resource by index; index / 11, clamped to 0..9,
     * selects one of ten consecutive drawables
     *
     * @param index value to map onto a drawable
     * @return decoded bitmap
     */
    public synchronized Bitmap getBackgroundByIndex(int index) {
        // Integer division buckets the index, e.g. 0..10 gives 0 and 25 gives 2; any value of 99
        // or more clamps to 9, and negatives clamp to 0.
        index = index / 11;
        if (index > 9) index = 9;

        if (index < 0) index = 0;
        Bitmap bmp = null;
        if (pageBitmaps.containsKey(index)) {
            bmp = (pageBitmaps.get(index) != null) ? ((SoftReference<Bitmap>) pageBitmaps.get(index)).get() : null;
            if (bmp == null || bmp.isRecycled()) {
                bmp = null;
                pageBitmaps.remove(index);
            } else {
                return bmp;
            }
        }
        // The ten drawables are taken as consecutive resource ids from this base; adding resources
        // can shift those ids.
        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.battery_level_0 + index);
        pageBitmaps.put(index, new SoftReference<Bitmap>(bmp));
        return bmp;
    }


    public int getPaddingLarge() {
        return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.reader_info_text_size);
    }

    /**
     * header margin
     *
     * @return header margin
     */
    public int getPageSpacingDefault() {
        // Returned as a fixed raw value, not a value scaled to the screen density.
        return 30;
    }

    /**
     * bottom margin
     *
     * @return bottom margin
     */
    public int getPageMarginDefault() {
        return 50;
    }

    public int getTopMarginPx() {
        return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.reader_info_side_margin);
    }

    public int getBottomMarginPx() {
        return GlobalApp.getInstance().getResources().getDimensionPixelSize(R.dimen.reader_info_vertical_margin);
    }

    /**
     * Get Background via current reading wallpaper setting
     *
     * @return maybe null, if resource load error
     */
    public synchronized Bitmap getCurrentBackground() {
        ReaderController con = (ReaderController) ReaderController.getInstance();
        final String wallpaper = con.getThemeColors().fontFaces.get();
        // An unknown wallpaper setting falls back to the button image for book_page_bg4.
        String assetName = (String) wallpaperNames.get(wallpaper);
        if (assetName == null)
            assetName = (String) wallpaperNames.get("wallpapers/book_page_bg4.jpg");
        // Note that the value looked up is the button image name, so this loads that asset rather
        // than the page background path.
        return loadAssetBitmap(assetName);
    }
}
