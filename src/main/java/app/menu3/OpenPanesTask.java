/*
 * Opens every pane in the owning PaneManager's registry, including panes closed because their
 * config flag was off; PaneManager.openPanes schedules this task on the UI thread.
 */
package app.menu3;

import java.util.Enumeration;

import org.openide.windows.TopComponent;

class OpenPanesTask implements Runnable
{
  final PaneManager owner;
  
  OpenPanesTask(PaneManager owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    Enumeration keys = this.owner.panes.getKeys();
    while (keys.hasMoreElements()) {
      ((TopComponent)this.owner.panes.getView(keys.nextElement())).open();
    }
  }
}
