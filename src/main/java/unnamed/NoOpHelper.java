package unnamed;

import android.content.Context;

/**
 * apply takes a context and a Dimension and does nothing with either.
 */
public class NoOpHelper {
	public static void apply(Context context, Dimension dimension) {
	}
}
