package unnamed;

import android.os.Environment;

public abstract class StoragePaths {

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static PathSetting getBooksDirectory() {
		// A configurable setting, defaulting to a folder under external storage.
		return new PathSetting("Files", "BooksDirectory", getExternalStoragePath() + "/17KReader");
	}

	public static PathSetting getFontsDirectory() {
		return new PathSetting("Files", "FontsDirectory", getExternalStoragePath() + "/Fonts");
	}

	public static String getCacheDirectory() {
		// Derived from the books setting, so it follows changes to that directory.
		return getBooksDirectory().getValue() + "/.cache";
	}

	public static String getSystemShareDirectory() {
		return "/system/usr/share/FBReader";
	}

}
