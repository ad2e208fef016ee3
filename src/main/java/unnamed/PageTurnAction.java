/*
 * Command that moves the link focus in the given direction, or scrolls when no link is found
 * there, then refreshes and repaints the window.
 */
package unnamed;

class PageTurnAction extends ReaderCommand
{
	private final PageDirection turnDirection;

	PageTurnAction(ReaderController controller, PageDirection direction)
	{
		super(controller);
		this.turnDirection = direction;
	}

	@Override
	public void execute(Object... params)
	{
		EmptyPages reader = controller.getReader();

		LinkSpan link = reader.getLinkAt();
		// The focused style applies when the current link targets a dictionary entry or link
		// navigation is on.
		LinkStyle style = ((link != null) && (link.getTarget() instanceof DictionaryLink)) || controller.linkNavigation.get() ? LinkSpan.FOCUSED : LinkSpan.NORMAL;

		LinkSpan newLink = reader.findLink(this.turnDirection, style);
		if (newLink != null)
		{
			reader.followLink(newLink);
		}
		else
		{
			// Only up and down scroll; other directions leave the view unchanged.
			switch (this.turnDirection)
			{
				case down:
					reader.scroll(true, 2, 1);
					break;
				case up:
					reader.scroll(false, 2, 1);
					break;
				default:
					break;
			}
		}
		
		controller.getWindow().refresh();
		controller.getWindow().repaint();
	}
}
