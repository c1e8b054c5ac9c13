/*
 * Thread started by DelayedRunner.schedule that sleeps for the multi-click interval and then runs
 * the owner's task on this thread. An interrupted sleep or a failing task is logged, not rethrown.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECLogger;

class DelayedRunThread extends Thread                                 
{
  final DelayedRunner owner;
  
  DelayedRunThread(DelayedRunner owner)
  {              
    super();
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    try
    {                                                                        
      sleep(DelayedRunner.clickInterval);
      owner.runTask(); 
    }
    catch (Throwable t)
    {
      VPSDEECLogger.logException(t);
    }    
  }
}
