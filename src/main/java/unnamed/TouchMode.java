/*
 * Finger input modes; the tap page-turn command is enabled for byTap and byTapAndFlick.
 */
package unnamed;

public enum TouchMode
{
  byTap, byFlick, byTapAndFlick;
}
