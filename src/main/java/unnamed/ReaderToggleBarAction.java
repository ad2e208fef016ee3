package unnamed;

class ReaderToggleBarAction extends ReaderCommand
{
  ReaderToggleBarAction(ReaderController paramRegistry)
  {
    super(paramRegistry);
  }

  @Override
  protected void execute(Object... params)
  {
    controller.getReader().toggleBar();
  }

  @Override
  public boolean isEnabled()
  {
    // Enabled only while a reader exists and its bar is visible. Returns false with no reader.
    GestureHandler localGestureHandler = controller.getReader();
    if (localGestureHandler != null)
      return localGestureHandler.isBarVisible();
    return false;
  }
}
