/*
 * Fetches the pay helper's PageRange entries in the background behind an indeterminate, cancelable
 * progress dialog and keeps the usable ones in a private list. On success it appends them to the
 * activity's item list and refreshes the grid; otherwise it toasts an error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.ChargeTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class LoadChargeTypesTask extends AsyncTask<String, Void, Boolean> {
	private ProgressDialog prgDialog = null;
	final ChargeTypeActivity activity;
	String errorMsg = "";

	/**
	 * Written only on the background thread and read only in showResult, after doInBackground has
	 * returned.
	 */
	private final List found = new ArrayList();

	private LoadChargeTypesTask(ChargeTypeActivity activity) {
		this.activity = activity;
	}

	public LoadChargeTypesTask(ChargeTypeActivity activity, ChargeCloseClickListener listener) {
		this(activity);
	}

	protected Boolean loadChargeTypes(String... params) {
		boolean result = false;
		try {
			// Whether the carrier is China Mobile decides which channels are offered.
			boolean isCmcc = false;
			isCmcc = NetworkUtils.isChinaMobile(this.activity
					.getApplicationContext());
				for (PageRange pageRange : (List<PageRange>) ChargeTypeActivity.getPayHelper(activity)
						.getRecommendedBooks()) {
					// Entries with a startPage of 0 or less are dropped for every user; for
					// example, startPage 0 is skipped even on China Mobile.
					if (pageRange.startPage > 0) {
						if (isCmcc) {
							found.add(pageRange);
						} else {
							// users outside China Mobile don't get the RDO and Daiji channels
							if (!pageRange.path.equals(PayManager.channelRdo)) {
								if (!pageRange.path
										.equals(PayManager.channelDaiji)) {
									found.add(pageRange);
								}
							}
						}
					}

				}

			result = true;
		} catch (Exception e) {
			// Any exception gives false with this message, and entries already collected are
			// discarded because showResult adds them only on true.
			errorMsg = "获取信息失败！";
			e.printStackTrace();
		}
		return result;
	}

	protected void showResult(Boolean result) {
		try {
			prgDialog.cancel();
		} catch (Exception e) {
		}
		if (result) {
			// The entries found in the background join the adapter's list here, on the UI thread.
			ChargeTypeActivity.getItemList(this.activity).addAll(found);
			ChargeTypeActivity.getGridAdapter(this.activity).notifyDataSetChanged();
		} else {
			Toast.makeText(activity.getApplicationContext(), errorMsg,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return this.loadChargeTypes(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.prgDialog = new ProgressDialog(activity);
		this.prgDialog.setMessage("正在获取支付类型...");
		this.prgDialog.setIndeterminate(true);
		this.prgDialog.setCancelable(true);
		this.prgDialog.show();
	}
}
