/*
 * Reading preferences kept in the private "readsettings" file, combined with live updates to the
 * reader: font size, theme, background, day or night mode, volume-key paging, orientation, font
 * family and sleep time. Setters commit at once and, where the change is visible, push it into the
 * ReaderController's theme colors, key bindings or actions and then refresh or repaint its window.
 * The static wallpaperConfigs map lists the accepted backgrounds; any other stored background
 * falls back to the default page image.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ReadSettings {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private ReaderController controller;
	private Context context;
	private String cachedValue;
	/**
	 * Shared by all instances and refilled with the same keys by each constructor, so it is empty
	 * until one ReadSettings exists; getWallpaperConfig then returns null for any name.
	 */
	private static HashMap wallpaperConfigs = new HashMap();

	public ReadSettings(Context context) {
		this.prefs = context.getSharedPreferences("readsettings", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.controller = ((ReaderController) ReaderController.getInstance());
		this.context = context;
		registerWallpapers();
	}

	public static BackgroundConfig getWallpaperConfig(String name) {
		return (BackgroundConfig) wallpaperConfigs.get(name);
	}

	private void registerWallpapers() {
		wallpaperConfigs.put("wallpapers/book_page_bg.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg1.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg2.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg3.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg4.jpg", new BackgroundConfig(114, 68, 35));
		wallpaperConfigs.put("wallpapers/black.jpg", new BackgroundConfig(91, 93, 90));
	}

	/**
	 * Direction 1 shrinks the font by one but not below 16, and 2 grows it by one up to 72; e.g.
	 * 16 stays 16 and 71 becomes 72. The controller is then invalidated and its window repainted
	 * so the new size shows at once.
	 */
	public void adjustFontSize(int direction) {
		ReadingStyle readingStyle = ReaderContext.getInstance()
				.getReadingStyle();
		int size = readingStyle.fontSize.get();
		int smaller = 0;
		if (direction == 1) {
			smaller = size > 16 ? size - 1 : size;
		}
		if (direction == 2) {
			if (size < 72) {
				size++;
			}
		} else {
			size = smaller;
		}
		readingStyle.fontSize.set(size);
		controller.invalidate();
		controller.getWindow().repaint();
	}

	public void setIntPref(String key, int value) {
		this.editor.putInt(key, value);
		this.editor.commit();
	}

	public void setStringPref(String key, String value) {
		this.editor.putString(key, value);
		this.editor.commit();
	}

	public void setTheme(ReadingTheme theme) {
		// The theme lives in AppInstance's animation option rather than these prefs, and getTheme
		// reads it from there too.
		AppInstance.getInstance().animation.set(theme);
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	public void setAutoReadLight(boolean on) {
		setBooleanPref("auto_read_light", Boolean.valueOf(on));
	}

	public boolean isAutoReadLight() {
		// Defaults to on when never set.
		return getBooleanPrefOr("auto_read_light", true);
	}

	public boolean getBooleanPref(String key) {
		return this.prefs.getBoolean(key, false);
	}

	public boolean setBooleanPref(String key, Boolean value) {
		this.editor.putBoolean(key, value.booleanValue());
		return this.editor.commit();
	}

	public boolean getBooleanPrefOr(String key, boolean defaultValue) {
		return this.prefs.getBoolean(key, defaultValue);
	}

	public int getIntPref(String key, int defaultValue) {
		return this.prefs.getInt(key, defaultValue);
	}

	public String getBackground() {
		// Only a registered wallpaper is returned; an empty or unknown stored value gives
		// "wallpapers/book_page_bg.png".
		String background = getStringPref("read_background");
		if (!wallpaperConfigs.containsKey(background)) {
			background = "wallpapers/book_page_bg.png";
		}
		return background;
	}

	public String getStringPref(String key) {
		// Returns "" both for a missing key and when reading fails, and keeps the result in
		// cachedValue.
		try {
			this.cachedValue = this.prefs.getString(key, "");
		} catch (Exception e) {
			this.cachedValue = "";
		}
		return this.cachedValue;
	}

	public void setSleepTime(int millis) {
		setIntPref("sleeptime", millis);
	}

	/**
	 * true means day, which applies the saved background and its config; false forces the black
	 * wallpaper. The flag is stored before the theme colors change.
	 */
	public void setScreenStatus(boolean day) {
		setBooleanPref("screenstatus", Boolean.valueOf(day));
		if (day) {
			String background = getBackground();
			this.controller.getThemeColors().fontFaces.set(background);
			this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get(background));
		} else {
			this.controller.getThemeColors().fontFaces.set("wallpapers/black.jpg");
			this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get("wallpapers/black.jpg"));
		}
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	/**
	 * Unlike getBackground, this writes the default back and applies it, which also sets
	 * screenstatus to day.
	 */
	public void ensureBackground() {
		String background = getStringPref("read_background");
		if (!wallpaperConfigs.containsKey(background)) {
			setBackground("wallpapers/book_page_bg.png");
		}
	}

	/**
	 * Choosing a background also switches to day mode; the config comes from wallpaperConfigs, so
	 * an unregistered name passes null to baseStyles.
	 */
	public void setBackground(String background) {
		setStringPref("read_background", background);
		setBooleanPref("screenstatus", Boolean.valueOf(true));
		this.controller.getThemeColors().fontFaces.set(background);
		this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get(background));
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	/**
	 * Key codes 25 and 24 are Android's volume down and volume up; on binds them to forward and
	 * backward scrolling, off binds both to "none", and the flag is saved afterwards.
	 */
	public void setKeyFlip(boolean on) {
		if (on) {
			this.controller.getKeyBinder().bindKey(25, false,
					"volumeKeyScrollForward");
			this.controller.getKeyBinder().bindKey(24, false,
					"volumeKeyScrollBackward");
		} else {
			this.controller.getKeyBinder().bindKey(24, false, "none");
			this.controller.getKeyBinder().bindKey(25, false, "none");
		}
		setBooleanPref("iskeyflip", Boolean.valueOf(on));
	}

	public void setOrientation(String orientation) {
		// The stored string is also run as the controller action name, so it has to be an action
		// the controller knows.
		setStringPref("orientation", orientation);
		this.controller.runAction(orientation, new Object[] { "" });
	}

	public boolean isScreenStatusOn() {
		return getBooleanPrefOr("screenstatus", true);
	}

	public void toggleOrientation() {
		// Anything but landscape, including an unset value, switches to landscape.
		if (getOrientation().equals("screenOrientationLandscape")) {
			this.controller.runAction("screenOrientationPortrait",
					new Object[] { "" });
			setStringPref("orientation", "screenOrientationPortrait");
		} else {
			this.controller.runAction("screenOrientationLandscape",
					new Object[] { "" });
			setStringPref("orientation", "screenOrientationLandscape");
		}
	}

	public void setFontFamily(String family) {
		setStringPref("fontfamily", family);
	}

	public String getOrientation() {
		return getStringPref("orientation");
	}

	public ReadingTheme getTheme() {
		return (ReadingTheme) AppInstance.getInstance().animation.get();
	}

	public boolean isKeyFlip() {
		return getBooleanPref("iskeyflip");
	}

	public int getSleepTime() {
		// Values under 60000 ms become Integer.MAX_VALUE, which is also the default when unset;
		// e.g. 30000 gives MAX_VALUE, while 120000 is kept.
		int time = getIntPref("sleeptime", Integer.MAX_VALUE);
		if (time < 60000) {
			time = Integer.MAX_VALUE;
		}
		return time;
	}

	public String getFontFamily() {
		return getStringPref("fontfamily");
	}
}
