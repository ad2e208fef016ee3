/*
 * Android window for the reader that sends title changes, confirmation prompts, view lookup and
 * closing through the current activity held by the AppHost singleton. repaint is empty here, and
 * state is only stored for getState.
 */
package unnamed;

import android.app.Activity;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

public class AndroidAppWindow extends AppWindowBase
{
	private int state;

	public AndroidAppWindow(PlatformContext host)
	{
		super(host);
	}

	protected void repaint()
	{
	}

	public void setState(int state)
	{
		this.state = state;
	}

	protected int getState()
	{
		return this.state;
	}

	public void setWindowTitle(String title)
	{
		Activity activity = AppHost.getInstance().getActivity();
		// Activity methods such as setTitle must run on the UI thread, so the title is posted
		// through TitleSetter; with no current activity nothing happens.
		if (activity != null)
			activity.runOnUiThread(new TitleSetter(this, activity, title));
	}

	protected void showQuestion(String msg, Runnable yesAction, Runnable noAction)
	{
		ZLAndroidActivity activity = AppHost.getInstance().getActivity();
		// With no activity to host a dialog, the yes action runs at once, as if the question had
		// been confirmed.
		if (activity != null)
			DialogUtil.showWaitDialog(activity, msg, yesAction, noAction, false);
		else
			yesAction.run();
	}

	protected ViewWidget getViewWidget()
	{
		return AppHost.getInstance().getViewWidget();
	}

	public void close()
	{
		AppHost.getInstance().finishActivity();
	}
}
