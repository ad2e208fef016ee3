/*
 * Replaces the system screen-off timeout with the reader's sleep time and later writes the saved
 * value back; applyTimeout has to run first, because savedTimeout starts at -1.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public class ScreenTimeoutManager {
	private static int savedTimeout = -1;
	private static boolean restoreEnabled = true;

	public static void restoreTimeout(Context context) {
		if (restoreEnabled) {
			Settings.System.putInt(context.getContentResolver(), "screen_off_timeout",
					savedTimeout);
		}
	}

	public static void applyTimeout(Context context) {
		try {
			savedTimeout = Settings.System.getInt(context.getContentResolver(),
					"screen_off_timeout");
			Settings.System.putInt(context.getContentResolver(), "screen_off_timeout",
					new ReadSettings(context).getSleepTime());
		} catch (Settings.SettingNotFoundException e) {
			// Without a readable current value, restoreTimeout writes nothing from then on.
			restoreEnabled = false;
			e.printStackTrace();
		}
	}
}
