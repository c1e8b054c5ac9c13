/*
 * Runs a task after the multi-click interval and holds back repeated schedule calls while a wait
 * is pending. schedule records the latest IAction and starts a DelayedRunThread if none is alive.
 * A call made while that thread is still alive starts nothing and only sets running to true, so
 * isRunning reports whether a second call came in before the first finished.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.awt.Toolkit;

import org.eclipse.jface.action.IAction;

public class DelayedRunner
{            
  public static final long clickInterval;
  
  private final Runnable runnable;
  private boolean running = false;  
  private IAction action;
  private Thread thread;
                                 
  static 
  {
    long interval = 200;
    try                                                                   
    {
      // The property is joined to a string before parsing, so a missing property becomes "null",
      // throws, and leaves the 200 ms default; a property of 500 gives clickInterval 500.
      interval = Long.parseLong(Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval") + "");
    }
    catch (Throwable t)
    {
      VPSDEECLogger.warn("Cannot get the double click interval from the toolkit, using default (200ms)");
      VPSDEECLogger.logException(t);
    }
    clickInterval = interval;
  }
                                                                    
  public DelayedRunner(Runnable runnable)
  {
    this.runnable = runnable;
  }
  
  public boolean isRunning()
  {
    return running;
  }
  
  public final void schedule(IAction action)
  {                 
    this.action = action;
    // The thread stays alive through both its sleep and the task, so a call in that window reuses
    // it, and the task sees the action from the latest call.
    if (thread == null || !thread.isAlive())
    {
      running = false;
      try
      {
        thread = new DelayedRunThread(this);
        thread.start();                            
      }
      catch (Throwable t)
      {
        VPSDEECLogger.logException(t);
      }
    }
    else
    {
      running = true;
    }
  }

  protected void runTask()
  {
    if (runnable != null)
      runnable.run();
  }
                                                                 
  public IAction getAction()
  {
    return action;
  }
}
