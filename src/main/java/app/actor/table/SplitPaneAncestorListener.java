/*
 * One-shot listener that sets the divider of the actor panel's split pane after the pane joins a
 * displayed hierarchy, using a 0.5 default, the saved location and the toolbar state.
 */
package app.actor.table;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import app.awt.DividerLocationUpdater;

class SplitPaneAncestorListener implements AncestorListener {
  final JSplitPane splitPane;
  final ActorPanel panel;

  SplitPaneAncestorListener(ActorPanel panel, JSplitPane splitPane) {
    this.panel = panel;
    this.splitPane = splitPane;
  }
  
  public void ancestorAdded(AncestorEvent e) {
    if (e.getComponent() == splitPane) {
      // The listener removes itself first, so the divider is set only once even if the pane is
      // later re-added.
      splitPane.removeAncestorListener(this);
      // invokeLater defers the update until the current event finishes, when the pane can have its
      // real size.
      SwingUtilities.invokeLater(new DividerLocationUpdater(0.5f, ActorPanel.savedDividerLocation, splitPane, panel.toolbarState));
    }
  }

  public void ancestorRemoved(AncestorEvent e) {
  }

  public void ancestorMoved(AncestorEvent e) {
  }
}
