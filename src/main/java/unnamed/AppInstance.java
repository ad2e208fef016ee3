/*
 * Creates on first use a holder for the reader's scrolling settings: finger input mode, page
 * animation and its speed, horizontal turning, and the tap-zone scheme.
 */
package unnamed;

public class AppInstance
{
	private static AppInstance instance;

	public final EnumSetting fingerInput = new EnumSetting("Scrolling", "Finger", TouchMode.byTapAndFlick);

	public final EnumSetting animation = new EnumSetting("Scrolling", "Animation", ReadingTheme.slide);

	public final IntSetting animationSpeed = new IntSetting("Scrolling", "AnimationSpeed", 1, 10, 2);

	public final BooleanSetting horizontal = new BooleanSetting("Scrolling", "Horizontal", true);

	public final EnumSetting tapZonesScheme = new EnumSetting("Scrolling", "TapZonesScheme", TapZoneScheme.right_to_left);

	private AppInstance()
	{
		instance = this;
	}

	public static AppInstance getInstance()
	{
		// The constructor assigns instance, so each later call returns that first object.
		return instance != null ? instance : new AppInstance();
	}
}
