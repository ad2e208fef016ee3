package unnamed;

public class DebugCrashAction extends ReaderCommand
{
  public DebugCrashAction(ReaderController paramRegistry)
  {
    super(paramRegistry);
  }

  @Override
  protected synchronized void execute(Object... params)
  {
    ReaderController localRegistry = (ReaderController)ReaderController.getInstance();
    // Throws a NullPointerException only while a session exists. Otherwise does nothing.
    if (localRegistry.bookModel != null)
      throw new NullPointerException();
  }
}
