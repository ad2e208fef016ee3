/*
 * Switches the read screen's page background when one of five wallpaper thumbnails is tapped. It
 * marks the tapped view as selected within wallpaperViews through ReadActivity.selectWallpaper,
 * then stores the matching wallpaper asset path in the reader settings.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ixneren.reader.ui.ReadActivity;

public class WallpaperClickListener implements View.OnClickListener {
	final ReadActivity activity;

	final ImageView wallpaperView1;

	final ImageView wallpaperView2;
	final ImageView wallpaperView3;
	final ImageView wallpaperView4;
	final ImageView wallpaperViewDefault;
	/**
	 * This group is passed to selectWallpaper together with the tapped view. The five single views
	 * serve only to tell which one was clicked.
	 */
	final ImageView[] wallpaperViews;

	/**
	 * The thumbnail parameters come in the order 1, 4, 2, default, 3, and this order decides which
	 * asset each passed view selects.
	 */
	public WallpaperClickListener(ReadActivity activity, ImageView wallpaperView1, ImageView[] wallpaperViews,
			ImageView wallpaperView4, ImageView wallpaperView2, ImageView wallpaperViewDefault, ImageView wallpaperView3) {
		this.activity = activity;
		this.wallpaperView1 = wallpaperView1;
		this.wallpaperViews = wallpaperViews;
		this.wallpaperView4 = wallpaperView4;
		this.wallpaperView2 = wallpaperView2;
		this.wallpaperViewDefault = wallpaperViewDefault;
		this.wallpaperView3 = wallpaperView3;
	}

	@Override
	public void onClick(View v) {
		// Each check is a separate if. A view that matches none of the five leaves the settings
		// unchanged.
		if (v == wallpaperView1) {
			activity.selectWallpaper(wallpaperViews, ReadActivity.selectedWallpaperTag, wallpaperView1);
			ReadActivity.getSettings(activity).setBackground("wallpapers/book_page_bg1.png");
		}
		if (v == wallpaperView4) {
			activity.selectWallpaper(wallpaperViews, ReadActivity.selectedWallpaperTag, wallpaperView4);
			ReadActivity.getSettings(activity).setBackground("wallpapers/book_page_bg4.jpg");
		}
		if (v == wallpaperView2) {
			activity.selectWallpaper(wallpaperViews, ReadActivity.selectedWallpaperTag, wallpaperView2);
			ReadActivity.getSettings(activity).setBackground("wallpapers/book_page_bg2.png");
		}
		if (v == wallpaperViewDefault) {
			activity.selectWallpaper(wallpaperViews, ReadActivity.selectedWallpaperTag, wallpaperViewDefault);
			// The default thumbnail selects book_page_bg.png, the only asset without a number.
			ReadActivity.getSettings(activity).setBackground("wallpapers/book_page_bg.png");
		}
		if (v == wallpaperView3) {
			activity.selectWallpaper(wallpaperViews, ReadActivity.selectedWallpaperTag, wallpaperView3);
			ReadActivity.getSettings(activity).setBackground("wallpapers/book_page_bg3.png");
		}
	}
}
