/*
 * True for null, empty or whitespace-only text.
 */
package unnamed;

public class StringUtils {
	public static boolean isBlank(String text) {
		return (text == null) || (text.trim().equals(""));
	}
}
