package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a payment result string of key=value pairs.
 */
public class DialogHelper {
	/** Splits src at sep into key=value pairs; a value keeps any '=' after the first. */
	public static JSONObject parseParams(String src, String sep) throws JSONException {
		JSONObject params = new JSONObject();
		// sep is a regular expression, so a separator like "|" must be escaped. Pairs with no '='
		// or an empty key are dropped, and a repeated key keeps its last value.
		for (String pair : src.split(sep)) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return params;
	}
}
