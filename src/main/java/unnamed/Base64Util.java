package unnamed;

import android.util.Base64;

/**
 * Base64 for the RSA keys and signatures.
 */
public class Base64Util {
	public static byte[] decode(String text) {
		// DEFAULT also accepts text broken into lines.
		return Base64.decode(text, Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		// NO_WRAP returns a single line with no line breaks.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
