/*
 * Command that toggles the reader's bar; it counts as enabled only while the bar is visible, and
 * as disabled with no reader.
 */
package unnamed;

class ReaderToggleBarAction extends ReaderCommand
{
  ReaderToggleBarAction(ReaderController controller)
  {
    super(controller);
  }

  @Override
  protected void execute(Object... params)
  {
    controller.getReader().toggleBar();
  }

  @Override
  public boolean isEnabled()
  {
    GestureHandler handler = controller.getReader();
    if (handler != null)
      return handler.isBarVisible();
    return false;
  }
}
