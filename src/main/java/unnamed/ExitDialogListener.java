/*
 * Handles the exit confirmation. Confirming runs exitApp, which first notifies the activity and
 * then shuts down caches, the database helper, background work and the activity itself; cancelling
 * only notifies the activity with false.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	final Context context;

	ExitDialogListener(Context context) {
		this.context = context;
	}

	/** Ends the app: the context, an Activity and BooleanCallback, is told and finishes. */
	public static void exitApp(Context context) {
		// The context must be both a BooleanCallback and an Activity, or these casts throw
		// ClassCastException.
		BooleanCallback callback = (BooleanCallback) context;
		callback.onToggled(true);

		ImageLoader.clear();
		StaticCacheHolder.resetCache();
		BookReaderDbHelper.getInstance(context).close();
		// The event records AppConfig.mode before the next line resets it to 0, so the order of
		// these two lines matters.
		MobclickAgent.onEvent(context, "Consumption", "支付金额:",
				AppConfig.mode);
		AppConfig.mode = 0;

		SessionManager.getInstance(context).stopRefresh();

		Account.stopBackgroundThread();

		StatsDispatcher.stop();

		((Activity) context).finish();
	}

	public void onClick(DialogInterface dialog, int which) {
		BooleanCallback callback = (BooleanCallback) this.context;
		if (which == AlertDialog.BUTTON_POSITIVE) {
			dialog.dismiss();
			exitApp(this.context);
		} else if (which == AlertDialog.BUTTON_NEGATIVE) {
			callback.onToggled(false);
			dialog.dismiss();
		}
	}
}
