/*
 * Rectangular tap area; equality compares bounds only, while the inherited hash uses x and y,
 * which are 0 for every zone.
 */
package unnamed;

import android.graphics.Rect;

public class TapZone extends TapPoint
{
	private final Rect bounds;

	TapZone(int left, int top, int width, int height)
	{
		super(0, 0);
		// Rect's right and bottom edges are exclusive, so a point at left + width lies outside.
		this.bounds = new Rect(left, top, left + width, top + height);
	}

	public final Rect getBounds()
	{
		return this.bounds;
	}

	public boolean contains(int x, int y)
	{
		return this.bounds.contains(x, y);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof TapZone)) return false;
		TapZone point = (TapZone) obj;
		return this.bounds.equals(point.bounds);
	}
}
