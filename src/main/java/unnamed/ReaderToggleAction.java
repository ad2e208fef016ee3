/*
 * Command that toggles the reader menu; it counts as enabled only while the menu is visible, and
 * as disabled with no reader.
 */
package unnamed;

class ReaderToggleAction extends ReaderCommand
{
  ReaderToggleAction(ReaderController controller)
  {
    super(controller);
  }

  @Override
  protected void execute(Object... params)
  {
    controller.getReader().toggleMenu();
  }

  @Override
  public boolean isEnabled()
  {
    EmptyPages reader = controller.getReader();
    if (reader != null)
      return reader.isMenuVisible();
    return false;
  }
}
