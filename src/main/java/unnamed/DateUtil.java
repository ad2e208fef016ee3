package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats stored times for display.
 */
public class DateUtil {
	/** A null pattern gives date and minutes. */
	public static String formatTime(long time, String pattern) {
		// time is milliseconds since the epoch, shown in the device's default time zone and
		// locale.
		return new SimpleDateFormat(pattern != null ? pattern : "yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
