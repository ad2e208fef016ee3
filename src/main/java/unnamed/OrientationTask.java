/*
 * A reader command that applies a named screen orientation, records the name and refreshes the
 * controller. The static helper maps each name to an Android orientation constant.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.ixneren.reader.ui.ReadActivity;

public class OrientationTask extends ReadActivityTask {
	private final String name;

	public static void setOrientation(Activity activity, String orientation) {
		// Unknown names stay unspecified.
		int requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		// Matching is case-sensitive, so "Landscape" with a capital letter matches no branch.
		if ("sensor".equals(orientation)) {
			requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		} else if ("portrait".equals(orientation)) {
			requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if ("landscape".equals(orientation)) {
			requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else if ("reversePortrait".equals(orientation)) {
			requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		} else if ("reverseLandscape".equals(orientation)) {
			requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		}
		activity.setRequestedOrientation(requested);
	}

	public OrientationTask(ReadActivity activity, ReaderController controller, String name) {
		super(activity, controller);
		this.name = name;
	}

	@Override
	protected void execute(Object... args) {
		// The orientation is applied to the activity before the name is stored.
		setOrientation(activity, name);
		// The same name is also stored as the engine's orientation setting.
		AppHost.getInstance().settings.set(name);
		// This is called after the setting is written, so a refresh that reads the setting sees
		// the new name.
		controller.refreshState();
	}

}
