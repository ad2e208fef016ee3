/*
 * Command that opens the reader's menu.
 */
package unnamed;

public class ReaderMenuAction extends ReaderCommand
{
	ReaderMenuAction(ReaderController controller)
	{
		super(controller);
	}

	@Override
	protected void execute(Object... params)
	{
		controller.getReader().openMenu();
	}
}
