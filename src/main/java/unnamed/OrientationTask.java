package unnamed;

import android.app.Activity;

import com.ixneren.reader.ui.ReadActivity;

public class OrientationTask extends ReadActivityTask {
	private final String name;

	public static void setOrientation(Activity activity, String orientation) {
		// Values are ActivityInfo orientations: sensor 4, portrait 1, landscape 0, reverse
		// portrait 9, reverse landscape 8. Unknown names keep -1, which is unspecified.
		int i = -1;
		if ("sensor".equals(orientation)) {
			i = 4;
		} else if ("portrait".equals(orientation)) {
			i = 1;
		} else if ("landscape".equals(orientation)) {
			i = 0;
		} else if ("reversePortrait".equals(orientation)) {
			i = 9;
		} else if ("reverseLandscape".equals(orientation)) {
			i = 8;
		}
		activity.setRequestedOrientation(i);
	}

	public OrientationTask(ReadActivity activity, ReaderController controller, String name) {
		super(activity, controller);
		this.name = name;
	}

	@Override
	protected void execute(Object... args) {
		setOrientation(activity, name);
		// The same name is also stored as the engine's orientation setting.
		AppHost.getInstance().settings.set(name);
		controller.refreshState();
	}

}
