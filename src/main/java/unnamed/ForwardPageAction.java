/*
 * Command that turns one page forward or back, enabled only while finger input allows taps.
 */
package unnamed;

class ForwardPageAction extends ReaderCommand
{
  private final boolean forward;

  ForwardPageAction(ReaderController writer, boolean forward)
  {
    super(writer);
    this.forward = forward;
  }

  @Override
  public void execute(Object... params)
  {
    AppInstance appSettings = AppInstance.getInstance();
    // Two Integer params are taken as tap coordinates for turnPage; any other params turn the page
    // without a position.
    if ((params.length == 2) && ((params[0] instanceof Integer)) && ((params[1] instanceof Integer)))
    {
      int tapX = ((Integer)params[0]).intValue();
      int tapY = ((Integer)params[1]).intValue();
      // When horizontal is on, pages go right-to-left, and otherwise up; speed comes from
      // animationSpeed.
      controller.getWindow().turnPage(this.forward ? TurnDirection.next : TurnDirection.previous, tapX, tapY, appSettings.horizontal.get() ? PageDirection.rightToLeft : PageDirection.up, appSettings.animationSpeed.get());
    }
    else
    {
        controller.getWindow().turnPage(this.forward ? TurnDirection.next : TurnDirection.previous, appSettings.horizontal.get() ? PageDirection.rightToLeft : PageDirection.up, appSettings.animationSpeed.get());
    }
  }

  @Override
  public boolean isEnabled()
  {
    TouchMode touchMode = (TouchMode) AppInstance.getInstance().fingerInput.get();
    // byFlick alone disables the command.
    return (touchMode == TouchMode.byTap) || (touchMode == TouchMode.byTapAndFlick);
  }
}
