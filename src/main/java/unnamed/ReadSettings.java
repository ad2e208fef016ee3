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
	private static HashMap wallpaperConfigs = new HashMap();

	public ReadSettings(Context paramContext) {
		this.prefs = paramContext.getSharedPreferences("readsettings", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.controller = ((ReaderController) ReaderController.getInstance());
		this.context = paramContext;
		registerWallpapers();
	}

	public static BackgroundConfig getWallpaperConfig(String paramString) {
		return (BackgroundConfig) wallpaperConfigs.get(paramString);
	}

	private void registerWallpapers() {
		wallpaperConfigs.put("wallpapers/book_page_bg.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg1.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg2.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg3.png", new BackgroundConfig(39, 1, 0));
		wallpaperConfigs.put("wallpapers/book_page_bg4.jpg", new BackgroundConfig(114, 68, 35));
		wallpaperConfigs.put("wallpapers/black.jpg", new BackgroundConfig(91, 93, 90));
	}

	public void adjustFontSize(int paramInt) {
		ReadingStyle readingStyle = ReaderContext.getInstance()
				.getReadingStyle();
		int size = readingStyle.fontSize.get();
		int i = 0;
		if (paramInt == 1) {
			i = size > 16 ? size - 1 : size;
		}
		if (paramInt == 2) {
			if (size < 72) {
				size++;
			}
		} else {
			size = i;
		}
		readingStyle.fontSize.set(size);
		controller.invalidate();
		controller.getWindow().repaint();
	}

	public void setIntPref(String paramString, int paramInt) {
		this.editor.putInt(paramString, paramInt);
		this.editor.commit();
	}

	public void setStringPref(String paramString1, String paramString2) {
		this.editor.putString(paramString1, paramString2);
		this.editor.commit();
	}

	public void setTheme(ReadingTheme paramReadingTheme) {
		AppInstance.getInstance().animation.set(paramReadingTheme);
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	public void setAutoReadLight(boolean paramBoolean) {
		setBooleanPref("auto_read_light", Boolean.valueOf(paramBoolean));
	}

	public boolean isAutoReadLight() {
		return getBooleanPrefOr("auto_read_light", true);
	}

	public boolean getBooleanPref(String paramString) {
		return this.prefs.getBoolean(paramString, false);
	}

	public boolean setBooleanPref(String paramString, Boolean paramBoolean) {
		this.editor.putBoolean(paramString, paramBoolean.booleanValue());
		return this.editor.commit();
	}

	public boolean getBooleanPrefOr(String paramString, boolean paramBoolean) {
		return this.prefs.getBoolean(paramString, paramBoolean);
	}

	public int getIntPref(String paramString, int paramInt) {
		return this.prefs.getInt(paramString, paramInt);
	}

	public String getBackground() {
		String str = getStringPref("read_background");
		if (!wallpaperConfigs.containsKey(str)) {
			str = "wallpapers/book_page_bg.png";
		}
		return str;
	}

	public String getStringPref(String paramString) {
		try {
			this.cachedValue = this.prefs.getString(paramString, "");
		} catch (Exception localException) {
			this.cachedValue = "";
		}
		return this.cachedValue;
	}

	public void setSleepTime(int paramInt) {
		setIntPref("sleeptime", paramInt);
	}

	public void setScreenStatus(boolean paramBoolean) {
		setBooleanPref("screenstatus", Boolean.valueOf(paramBoolean));
		if (paramBoolean) {
			String str2 = getBackground();
			this.controller.getThemeColors().fontFaces.set(str2);
			this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get(str2));
		} else {
			this.controller.getThemeColors().fontFaces.set("wallpapers/black.jpg");
			this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get("wallpapers/black.jpg"));
		}
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	public void ensureBackground() {
		String str = getStringPref("read_background");
		if (!wallpaperConfigs.containsKey(str)) {
			setBackground("wallpapers/book_page_bg.png");
		}
	}

	public void setBackground(String paramString) {
		setStringPref("read_background", paramString);
		setBooleanPref("screenstatus", Boolean.valueOf(true));
		this.controller.getThemeColors().fontFaces.set(paramString);
		this.controller.getThemeColors().baseStyles.set((BackgroundConfig) wallpaperConfigs.get(paramString));
		this.controller.getWindow().refresh();
		this.controller.getWindow().repaint();
	}

	public void setKeyFlip(boolean paramBoolean) {
		if (paramBoolean) {
			this.controller.getKeyBinder().bindKey(25, false,
					"volumeKeyScrollForward");
			this.controller.getKeyBinder().bindKey(24, false,
					"volumeKeyScrollBackward");
		} else {
			this.controller.getKeyBinder().bindKey(24, false, "none");
			this.controller.getKeyBinder().bindKey(25, false, "none");
		}
		setBooleanPref("iskeyflip", Boolean.valueOf(paramBoolean));
	}

	public void setOrientation(String paramString) {
		setStringPref("orientation", paramString);
		this.controller.runAction(paramString, new Object[] { "" });
	}

	public boolean isScreenStatusOn() {
		return getBooleanPrefOr("screenstatus", true);
	}

	public void toggleOrientation() {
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

	public void setFontFamily(String paramString) {
		setStringPref("fontfamily", paramString);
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
		int i = getIntPref("sleeptime", 2147483647);
		if (i < 60000) {
			i = 2147483647;
		}
		return i;
	}

	public String getFontFamily() {
		return getStringPref("fontfamily");
	}
}
