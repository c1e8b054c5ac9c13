/*
 * One-shot timer thread that waits COLLAPSE_DELAY ms and then calls controller.expand(), unless
 * setEnabled(false) was called while it slept.
 */
package app.dock2;

public class CollapseDelayThread
  extends Thread
{
  public static final long COLLAPSE_DELAY = 300;

  /**
   * Volatile because the controller clears it from another thread while run() sleeps.
   */
  private volatile boolean enabled = false;
  private DockController controller; 

  public CollapseDelayThread( DockController controller )
  {
    this.controller = controller;
    enabled = true;
  }

  public void run()
  {
    try
    {
      Thread.sleep( COLLAPSE_DELAY );
    }
    catch ( Exception ex )
    {
    }
    if ( enabled )
      controller.expand();
  }

  public void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
  }
}
