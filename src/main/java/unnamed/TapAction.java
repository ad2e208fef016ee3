/*
 * Kind of tap, which TapZoneMap uses to choose single-tap or double-tap actions.
 */
package unnamed;

public enum TapAction
{
	singleTap,
	singleNotDoubleTap,
	doubleTap;
}
