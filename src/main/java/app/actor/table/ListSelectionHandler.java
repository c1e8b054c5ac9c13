/*
 * Reacts to finished selection changes in the actor table by refreshing toolbar state and, unless
 * events are suppressed, showing the single selected actor in the detail panel.
 */
package app.actor.table;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {
  final ActorPanel panel;

  ListSelectionHandler(ActorPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e) {
    // Intermediate events from a drag or range change are skipped, so the work runs once per
    // completed change.
    if (!e.getValueIsAdjusting()) {
      // If an outer update already holds the lock, this handler leaves it locked in finally, so
      // only the outermost holder releases it.
      boolean reentrant = panel.updateLock.isLocked();
      panel.updateLock.setLocked(true);
      try {
        panel.refreshToolbarState();

        // suppressEvents is raised while cell edits are pushed into the model programmatically;
        // the toolbar still refreshes, but the detail panel keeps its actor.
        if(!panel.suppressEvents) {
          panel.detailPanel.setSelection(panel.findSingleSelectedElement());
        }
      }
      finally {
        if (!reentrant) {
          panel.updateLock.setLocked(false);
        }
      }
    }
  }
}
