/*
 * Queued by startSession when a project is already open, to reset the panes and reinstall the
 * menus and toolbar. If a pane was open, EditorManager updates are suspended during the rebuild
 * and resumed in finally, even if a step throws.
 */
package app.menu3;

class SessionRestoreTask
  implements Runnable
{
  final boolean sessionOpen;
  final ProjectSession session;

  SessionRestoreTask(ProjectSession session, boolean sessionOpen)
  {
    this.session = session;
    this.sessionOpen = sessionOpen;
  }

  public void run()
  {
    if (this.sessionOpen)
      EditorManager.getInstance().suspendUpdates();
    try
    {
      PaneManager.getInstance().resetPanes();
      MenuRegistry.getInstance().install();
      ToolbarManager.getInstance().install();
    }
    finally
    {
      if (this.sessionOpen)
        EditorManager.getInstance().resumeUpdates();
    }
  }
}
