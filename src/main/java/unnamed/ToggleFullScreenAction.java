package unnamed;

import com.ixneren.reader.ui.ReadActivity;

public class ToggleFullScreenAction extends ReaderCommand
{
  public ToggleFullScreenAction(ReaderController paramRegistry)
  {
    super(paramRegistry);
  }

  @Override
  protected void execute(Object... params)
  {
      // The activity must be a ReadActivity, or the cast fails. Switches full-screen state to its
      // opposite.
      ReadActivity localBaseActivity = (ReadActivity)controller.getActivity();
    if (localBaseActivity.isFullScreen())
    {
      localBaseActivity.exitFullScreen();
      return;
    }
    localBaseActivity.enterFullScreen();
  }
}
