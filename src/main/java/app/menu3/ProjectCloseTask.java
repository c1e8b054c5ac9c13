/*
 * Runnable that ProjectSession.closeSession queues to tear down the open project's UI. It first
 * either schedules a refresh or checks the panel for changes. It then applies setBranch to the
 * panel's selected files from last to first and flushes, logging any failure so teardown
 * continues. The remaining steps close and forget all editor panes, remove the toolbar and reset
 * the document name while EditorManager is marked dirty. The finally block clears that mark even
 * if a step throws.
 */
package app.menu3;

import app.util.Logger;
import app.core.VersionControlBase;
import app.view.SdeApplication;

class ProjectCloseTask
  implements Runnable
{
  final boolean closeAll;
  final boolean reopen;
  final ProjectSession session;

  ProjectCloseTask(ProjectSession session, boolean closeAll, boolean reopen)
  {
    this.session = session;
    this.closeAll = closeAll;
    this.reopen = reopen;
  }

  public void run()
  {
    if (this.closeAll)
    {
      RefreshScheduler.getInstance().scheduleRefresh();
    }
    else
    {
      VersionControlBase panel = SdeApplication.getInstance().getUmlController().getPanel();
      panel.hasChanges();
    }

    try
    {
      String[] items = SdeApplication.getInstance().getUmlController().getPanel().getSelectedFiles();

      if ((items != null) && (items.length > 0))
      {

        for (int i = items.length - 1; i >= 0; i--)
          SdeApplication.getInstance().getUmlController().getPanel().setBranch(items[i]);

      }
      SdeApplication.getInstance().getUmlController().getPanel().flush();

    }
    catch (Throwable th)
    {
      Logger.warn(th);
    }
    EditorManager.getInstance().markDirty();
    try
    {
      // reopen only decides whether the panes are refreshed before every editor pane is closed.
      if (this.reopen)
        PaneManager.getInstance().refreshPanes();
      EditorManager.getInstance().closeAllPanes();
      EditorManager.getInstance().clearEntries();
      ToolbarManager.getInstance().uninstall();
      DocumentSession.getInstance().resetCurrentName();
    }
    finally
    {
      EditorManager.getInstance().clearDirty();
    }
  }
}
