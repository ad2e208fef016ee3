/*
 * Command that switches the reading activity in or out of full screen, depending on its current
 * state.
 */
package unnamed;

import com.ixneren.reader.ui.ReadActivity;

public class ToggleFullScreenAction extends ReaderCommand
{
  public ToggleFullScreenAction(ReaderController controller)
  {
    super(controller);
  }

  @Override
  protected void execute(Object... params)
  {
      ReadActivity activity = controller.getActivity();
    if (activity.isFullScreen())
    {
      activity.exitFullScreen();
      return;
    }
    activity.enterFullScreen();
  }
}
