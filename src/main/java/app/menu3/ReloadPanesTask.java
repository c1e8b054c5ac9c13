/*
 * Closes every pane in the owning PaneManager's registry on the UI thread for refreshPanes, and
 * leaves the windows registered so that openPanes can bring them back.
 */
package app.menu3;

import java.util.Enumeration;

import org.openide.windows.TopComponent;

import diagram.component.ViewTopComponent;

class ReloadPanesTask implements Runnable
{
  final PaneManager owner;
  
  ReloadPanesTask(PaneManager owner) {
    this.owner = owner;
  }
  
  public void run()
  {
    Enumeration keys = this.owner.panes.getKeys();
    while (keys.hasMoreElements())
    {
      TopComponent tc = (TopComponent)this.owner.panes.getView(keys.nextElement());
      // For ViewTopComponent panes, registration is switched off only for the duration of close
      // and switched back on right afterwards.
      if ((tc instanceof ViewTopComponent)) {
        ((ViewTopComponent)tc).setRegistrationEnabled(false);
      }
      tc.close();
      if ((tc instanceof ViewTopComponent))
        ((ViewTopComponent)tc).setRegistrationEnabled(true);
    }
  }
}
