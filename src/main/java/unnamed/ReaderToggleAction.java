package unnamed;

class ReaderToggleAction extends ReaderCommand
{
  ReaderToggleAction(ReaderController paramRegistry)
  {
    super(paramRegistry);
  }

  @Override
  protected void execute(Object... params)
  {
    controller.getReader().toggleMenu();
  }

  @Override
  public boolean isEnabled()
  {
    // Enabled only while a reader exists and its menu is visible.
    ChapterPageView localReader = controller.getReader();
    if (localReader != null)
      return localReader.isMenuVisible();
    return false;
  }
}
