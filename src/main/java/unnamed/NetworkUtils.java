/*
 * Reads the device's connection and SIM state through Android system services. isCmwap and
 * updateNetworkName look at the active network; updateNetworkName stores a label in a shared field
 * under a lock. isChinaMobile and getCarrierType classify the SIM by the first digits of its
 * subscriber ID.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;


public class NetworkUtils {
	private static ConnectivityManager connectivityManager = null;
	private static String networkName = "";
	/**
	 * These values match what getCarrierType returns; they are not final.
	 */
	public static  int  CARRIER_MOBILE = 0;
	public static  int  CARRIER_UNICOM =1;
	public static  int  CARRIER_TELECOM =2;
	
	
	private static synchronized void setNetworkName(String name) {
		networkName=name;
	}
	
	public static boolean isCmwap(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		// Having no active network counts as not cmwap.
		if (null == info) return false;
		int meiji = info.getType();
		

		if (meiji == ConnectivityManager.TYPE_MOBILE) {
			Log.e("networkInfo.getExtraInfo()", "networkInfo.getExtraInfo() is "+info.getExtraInfo());
			
	     	// Only a mobile network whose extra info equals "cmwap", ignoring case, returns true;
	     	// "ctwap", any other value and Wi-Fi all give false.
	     	if("cmwap".equalsIgnoreCase(info.getExtraInfo())) {
	     		return true;
	     	} else if("ctwap".equalsIgnoreCase(info.getExtraInfo())){
	     		return false;
	     	}
		} else if (meiji == ConnectivityManager.TYPE_WIFI) {
			
			return false;
		}
		return false;
	}
	
    public static void updateNetworkName(Context context) {
		String name = "";
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			setNetworkName("");
			return;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No network, or one that is not available, gives an empty label. Wi-Fi gives "WIFI", and
		// anything else gives the network's extra info, which may be null.
		if (info == null || !info.isAvailable()) {
			name = "";
		} else {
			if (info.getTypeName().equalsIgnoreCase("wifi")) {
				name = "WIFI";
			} else {
				name = info.getExtraInfo();
			}
		}
		setNetworkName(name);
	}
	
	public static boolean isChinaMobile(Context context) {
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));  
		String simOperator = telephonyManager.getSubscriberId();
		if (simOperator != null) {  
			// Prefix 46000 or 46002 gives true. The 46001 and 46003 branches are empty, so those
			// prefixes, any other prefix and a null ID all give false.
			if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) {
				return true;
			} else if (simOperator.startsWith("46001")) {
			} else if (simOperator.startsWith("46003")) {
			}
    	}
		return false;
	}
	
	public static int getCarrierType(Context context) {
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));  
		String simOperator = telephonyManager.getSubscriberId();
		if (simOperator != null) {  
			// 46000 or 46002 gives 0, 46001 gives 1 and 46003 gives 2. A null ID or any other
			// prefix also gives 0.
			if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) {
				return 0;
			} else if (simOperator.startsWith("46001")) {
				return 1;
			} else if (simOperator.startsWith("46003")) {
				return 2;
			}
    	}
		return 0;
		
	}
}
