/*
 * Runs on the UI thread during ProjectSession.startSession. With a UML controller present it
 * creates the panes, menus and toolbar; without one it marks the project as not open. It then
 * notifies the lock so the starting thread stops waiting.
 */
package app.menu3;

import app.util.Logger;
import app.view.SdeApplication;

class SessionReadyTask
  implements Runnable
{
  final Object lock;
  final ProjectSession session;

  SessionReadyTask(ProjectSession session, Object lock)
  {
    this.session = session;
    this.lock = lock;
  }

  public void run()
  {
    if (SdeApplication.getInstance().getUmlController() != null)
    {
      PaneManager.getInstance().createPanes();
      MenuRegistry.getInstance().install();
      ToolbarManager.getInstance().install();
    }
    else
    {
      this.session.projectOpen = false;
    }

    try
    {
      synchronized (this.lock)
      {
        this.lock.notifyAll();
      }
    }
    catch (Exception e)
    {
      Logger.warn(e);
    }
  }
}
