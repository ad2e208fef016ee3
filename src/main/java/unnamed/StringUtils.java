package unnamed;

public class StringUtils {
	public static boolean isBlank(String paramString) {
		return (paramString == null) || (paramString.trim().equals(""));
	}
}
