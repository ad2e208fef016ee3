/*
 * Stamps the current time into app prefs when none is stored (default -1) or the stored one is
 * earlier; a future stamp is left unchanged.
 */
package unnamed;

import android.content.Context;

public final class ExpiredDateUtil {
	public static void initSaveTime(Context context) {
		AppPrefs prefs = new AppPrefs(context);
		if (prefs.getLong("ExpiredDateUtil_save_time", -1L) < System
				.currentTimeMillis())
			prefs.putLong("ExpiredDateUtil_save_time",
					System.currentTimeMillis());
	}
}
