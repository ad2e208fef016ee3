package unnamed;

class ForwardPageIfNotBusyAction extends ReaderCommand
{
  private final boolean forward;

  ForwardPageIfNotBusyAction(ReaderController paramRegistry, boolean paramBoolean)
  {
    super(paramRegistry);
    this.forward = paramBoolean;
  }

  @Override
  public void execute(Object... params)
  {
    AppInstance localAppInstance = AppInstance.getInstance();
    // Skips the turn only while a page turner exists and is busy. With no page turner it always
    // turns.
    if ((controller.pageView == null) || (!controller.pageView.isBusy()))
    {
    	controller.getWindow().turnPage(this.forward ? TurnDirection.next : TurnDirection.previous, localAppInstance.horizontal.get() ? PageDirection.rightToLeft : PageDirection.up, localAppInstance.animationSpeed.get());
    }
  }
}
