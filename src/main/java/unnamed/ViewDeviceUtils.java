/*
 * Shared layout parameters plus helpers that read display metrics, network availability and
 * telephony IDs from a Context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

public abstract class ViewDeviceUtils {
	/**
	 * Each of these LayoutParams is a single shared object, so a view that changes one changes it
	 * for every other view that uses it.
	 */
	public final static ViewGroup.LayoutParams LAYOUT_WRAP = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	public final static ViewGroup.LayoutParams LAYOUT_FILL = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	public final static ViewGroup.LayoutParams LAYOUT_MATCH_WIDTH = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	
	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		DisplayMetrics metrics = ctx.getApplicationContext()
				.getResources().getDisplayMetrics();
		return metrics;
	}
	
	public static boolean isOnline(Context c) {
		// Any exception gives false, as does having no network or one that is not available.
		try {
			ConnectivityManager conManager = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conManager.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()) {
				ReaderLog.logDebug(ViewDeviceUtils.class,
						"RemoteService.isOnline() is online: netType="
								+ conManager.getActiveNetworkInfo().getType()
								+ "  name="
								+ conManager.getActiveNetworkInfo()
										.getTypeName());
				return true;
			} else {
				ReaderLog.logDebug(ViewDeviceUtils.class,
						"RemoteService.isOnline(): isn't online");
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	public static String getDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID may be null when the device reports none.
		return tm.getDeviceId();
	}

	public static String getSubscriberId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The subscriber ID may be null when no SIM is present.
		return tm.getSubscriberId();

	}

}
