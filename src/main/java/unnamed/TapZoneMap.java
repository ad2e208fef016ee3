/*
 * Turns a tap point into an action id. Rectangles added with addZone are checked first. Otherwise
 * the point maps to a cell of a grid that TapZonesXmlHandler loads from the scheme's XML file,
 * along with the grid size, and the cell's single-tap or double-tap action is returned. The
 * constructor reads the scheme, then adds a zone over the middle of the view, 40% to 60% on both
 * axes, bound to the menu toggle action.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class TapZoneMap
{
	/**
	 * Both stay 3 unless the XML gives them.
	 */
	int columns = 3;
	int rows = 3;

	final HashMap tapActions = new HashMap();
	final HashMap doubleTapActions = new HashMap();

	private final HashMap zones = new HashMap();

	TapZoneMap(String schemeName)
	{
		FontFace file = FontFace.open("engine_meta/default/tapzones/" + schemeName.toLowerCase() + ".xml");
		new TapZonesXmlHandler(this).read(file);
		ZLAndroidWidget view = (ZLAndroidWidget) ((ReaderController) ReaderController.getInstance()).getWindow();
		addZone(new TapZone((int) (view.getWidth() * 0.4), (int) (view.getHeight() * 0.4),
				(int) (view.getWidth() * 0.2), (int) (view.getHeight() * 0.2)), "hide_or_show_read_menu");
	}

	/**
	 * Returns the tag of the first zone containing the point, or null; zone order follows HashMap
	 * iteration, so overlapping zones have no fixed precedence.
	 */
	public Object findZoneAction(int x, int y, int width, int height, TapAction tapAction)
	{
		// Zero width or height returns null, which also keeps getAction from dividing by zero.
		if ((width != 0) && (height != 0))
		{
			for (Iterator iterator = this.zones.keySet().iterator(); iterator.hasNext(); )
			{
				TapZone tapZone = (TapZone) iterator.next();
				if (tapZone.contains(x, y))
				{
					return tapZone.getTag();
				}
			}
			return null;
		}
		return null;
	}

	public synchronized boolean removeZone(TapZone tapZone)
	{
		if (this.zones.containsKey(tapZone))
		{
			this.zones.remove(tapZone);
		}
		return true;
	}

	public synchronized boolean addZone(TapZone tapZone, String actionId)
	{
		if (tapZone == null)
		{
			return false;
		}
		// An existing zone with equal bounds is dropped so the new action takes its place.
		if (this.zones.containsKey(tapZone))
		{
			this.zones.remove(tapZone);
		}
		this.zones.put(tapZone, actionId);
		return true;
	}

	public String getAction(int x, int y, int width, int height, TapAction tapAction)
	{
		if ((width != 0) && (height != 0))
		{
			for (Iterator iterator = this.zones.keySet().iterator(); iterator.hasNext(); )
			{
				TapZone tapZone = (TapZone) iterator.next();
				if (tapZone.contains(x, y))
				{
					return (String) this.zones.get(tapZone);
				}
			}
			// The cell is x scaled by rows and y by columns, e.g. width 1080, rows 3, x 900: 2700
			// / 1080 = 2.
			TapPoint zone = new TapPoint(this.rows * x / width, this.columns * y / height);
			switch (tapAction)
			{
				// A single tap falls back to the double-tap action when the cell has no single-tap
				// one.
				case singleTap:
					String action = (String) this.tapActions.get(zone);
					return action == null ? (String) this.doubleTapActions.get(zone) : action;
				case singleNotDoubleTap:
					return (String) this.tapActions.get(zone);
				case doubleTap:
					return (String) this.doubleTapActions.get(zone);
				default:
					return null;
			}
		}
		return null;
	}
}
