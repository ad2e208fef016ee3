/*
 * Fills the owning TapZoneMap from tap-zones XML. Each zone element maps its x, y cell to a
 * single-tap action and, when given, a double-tap action. The tapZones element sets the grid size.
 */
package unnamed;

class TapZonesXmlHandler extends XmlTagHandler
{
  final TapZoneMap owner;

  TapZonesXmlHandler(TapZoneMap owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean handleTag(String tagName, XmlAttributes args)
  {
    // Any failure, such as a non-numeric x, is swallowed, so a bad element is skipped; on
    // tapZones, a v already applied stays when h fails.
    try
    {
      if ("zone".equals(tagName))
      {
        int positionX = Integer.parseInt(args.getAttribute("x"));
        int positionY = Integer.parseInt(args.getAttribute("y"));
        String action1 = args.getAttribute("action");
        String action2 = args.getAttribute("action2");

        if (action1 != null)
        {
          // A cell listed twice keeps the later action, since TapPoint keys compare by x and y.
          this.owner.tapActions.put(new TapPoint(positionX, positionY), action1);
        }
        if (action2 != null)
        {
          this.owner.doubleTapActions.put(new TapPoint(positionX, positionY), action2);
        }
      }
      else
      {
        if ("tapZones".equals(tagName))
        {
          String vertical = args.getAttribute("v");
          if (vertical != null)
          {
            // v sets columns and h sets rows.
            this.owner.columns = Integer.parseInt(vertical);
          }
          String horizontal = args.getAttribute("h");
          if (horizontal != null)
          {
            this.owner.rows = Integer.parseInt(horizontal);
          }
        }
      }
    }
    catch (Throwable throwable)
    {
    }
    return false;
  }
}
