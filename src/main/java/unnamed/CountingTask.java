/*
 * Gesture listener that counts events; onStart does not reset the count, so it keeps adding across
 * gestures.
 */
package unnamed;

class CountingTask extends GestureListener
{
  protected int count;

  CountingTask(GestureHandler handler)
  {
    super(handler);
  }

  @Override
  protected void onStart()
  {
  }

  @Override
  protected void onEvent(GestureEvent event)
  {
    this.count += 1;
  }

  @Override
  protected void onEnd()
  {
  }

  public int getCount()
  {
    return this.count;
  }
}
