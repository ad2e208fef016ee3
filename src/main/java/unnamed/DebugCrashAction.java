/*
 * Command that throws a NullPointerException when the controller has a book model, and otherwise
 * does nothing.
 */
package unnamed;

public class DebugCrashAction extends ReaderCommand
{
  public DebugCrashAction(ReaderController controller)
  {
    super(controller);
  }

  @Override
  protected synchronized void execute(Object... params)
  {
    ReaderController controller = (ReaderController)ReaderController.getInstance();
    if (controller.bookModel != null)
      throw new NullPointerException();
  }
}
