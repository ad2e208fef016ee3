/*
 * Tap-zone layout choices, the type of the tapZonesScheme setting.
 */
package unnamed;

public enum TapZoneScheme
{
  left_to_right, right_to_left, up, down, custom;
}
