/*
 * Debug logging under the tag READER, prefixed with the caller's simple class name. log discards
 * its message, and logDebug writes only while debugEnabled is true.
 */
package unnamed;

import android.util.Log;

public class ReaderLog {
	private static boolean debugEnabled = false;
	private static String className(Object o) {
		String[] comp = o.getClass().getName().split("\\.");
		return comp[comp.length - 1];
	}

	public static void log(Object o, String message) {
	}

	public static void logDebug(Object o, String message) {
		if (debugEnabled) {
			Log.d("READER", className(o) + " " + message);
		}
	}

}
