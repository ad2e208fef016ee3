/*
 * Holds shared layout params (-1 is MATCH_PARENT, -2 WRAP_CONTENT), reads display metrics from the
 * application context and inflates the loading layout. The layout is inflated with no parent, so
 * its root layout attributes take effect only once it is added to one.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;

public class ViewUtils {
	public static final ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(-1, -1);
	public static final ViewGroup.LayoutParams matchWrapParams = new ViewGroup.LayoutParams(-1, -2);
	public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics();
	}

	public static View inflateLayout(Context context) {
		return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading, null);
	}
}
