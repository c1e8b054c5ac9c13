/*
 * Run on the UI thread by applyProject, with reloading set to switchDocument's result. It installs
 * the toolbar, closes the previous session when not reloading, and updates the session's action.
 * Only when reloading does it run the caller's callback.
 */
package app.menu3;

import app.util.Logger;

class ProjectLoadTask
  implements Runnable
{
  final boolean reloading;
  final Runnable callback;
  final ProjectSession session;

  ProjectLoadTask(ProjectSession session, boolean reloading, Runnable callback)
  {
    this.session = session;
    this.reloading = reloading;
    this.callback = callback;
  }

  public void run()
  {
    ToolbarManager.getInstance().install();
    if (!this.reloading)
      this.session.closeSession(false, false);
    try
    {
      if (this.session.action != null)
        this.session.action.update();
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
    if ((this.reloading) && (this.callback != null))
      this.callback.run();
  }
}
