/*
 * Static settings: a reader base directory on external storage with book and implant folders under
 * it, plus a key, a mode and a channel id.
 */
package unnamed;

import android.os.Environment;

public class AppConfig {

	public static final String baseDir = Environment.getExternalStorageDirectory() + "/IxnerenReader";
	public static final String bookDir = baseDir + "/book";
	public static final String implantDir = baseDir + "/implant";
	public static String key = "aGQxZWo2MkA6MTMxNDc2MjYxOToz";

	public static int mode = 0;
	public static String channelId = "61574";
	
}
