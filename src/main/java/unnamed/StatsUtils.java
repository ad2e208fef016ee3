/*
 * Records the two payment analytics events with a caller-supplied label and checks whether
 * external storage is mounted. sdkVersion is parsed once from Build.VERSION.SDK when the class
 * loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.mobclick.android.MobclickAgent;

public class StatsUtils {
	
	public final static int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
	
	public static void recordEventFirst(Context context, String label){
		MobclickAgent.onEvent(context, Constants.clickPayEvent, label);
	}
	public static void recordEventSecond(Context context, String label){
		MobclickAgent.onEvent(context, Constants.payOkEvent, label);
	}
	public static boolean  isSdCardMounted(Context context) {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}
}
