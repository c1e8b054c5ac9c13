/*
 * One-shot timer thread that waits EXPAND_DELAY ms and then calls controller.collapse(), unless
 * setEnabled(false) was called while it slept.
 */
package app.dock2;

public class ExpandDelayThread
  extends Thread
{
  public static final long EXPAND_DELAY = 500;

  /**
   * Volatile because the controller clears it from another thread while run() sleeps.
   */
  private volatile boolean enabled;
  private DockController controller; 

  public ExpandDelayThread( DockController controller )
  {
    this.controller = controller;
    enabled = true;
  }

  public void run()
  {
    try
    {
      Thread.sleep( EXPAND_DELAY );
    }
    catch ( Exception ex )
    {
    }
    if ( enabled )
      controller.collapse();
  }

  public void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
  }
}
