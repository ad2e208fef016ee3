/*
 * Builds storage locations from the external storage root. The books and fonts directories are
 * settings whose defaults lie under that root, and the cache is a hidden folder inside whichever
 * books directory is configured.
 */
package unnamed;

import android.os.Environment;

public abstract class StoragePaths {

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static KeyValueStore getBooksDirectory() {
		return new KeyValueStore("Files", "BooksDirectory", getExternalStoragePath() + "/17KReader");
	}

	public static KeyValueStore getFontsDirectory() {
		return new KeyValueStore("Files", "FontsDirectory", getExternalStoragePath() + "/Fonts");
	}

	public static String getCacheDirectory() {
		return getBooksDirectory().get() + "/.cache";
	}

	public static String getSystemShareDirectory() {
		return "/system/usr/share/FBReader";
	}

}
