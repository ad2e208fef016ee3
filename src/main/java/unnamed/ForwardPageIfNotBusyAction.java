/*
 * Turns a page forward or back only while the page view is not busy; a missing page view counts as
 * not busy.
 */
package unnamed;

class ForwardPageIfNotBusyAction extends ReaderCommand
{
  private final boolean forward;

  ForwardPageIfNotBusyAction(ReaderController controller, boolean forward)
  {
    super(controller);
    this.forward = forward;
  }

  @Override
  public void execute(Object... params)
  {
    AppInstance appInstance = AppInstance.getInstance();
    if ((controller.pageView == null) || (!controller.pageView.isBusy()))
    {
    	controller.getWindow().turnPage(this.forward ? TurnDirection.next : TurnDirection.previous, appInstance.horizontal.get() ? PageDirection.rightToLeft : PageDirection.up, appInstance.animationSpeed.get());
    }
  }
}
