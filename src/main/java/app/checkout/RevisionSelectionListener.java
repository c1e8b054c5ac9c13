/*
 * Relays settled revision-table selection changes to a SelectionHandler, passing the panel's
 * revision model and selected rows; events fired while the selection is still being dragged are
 * ignored.
 */
package app.checkout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RevisionSelectionListener implements ListSelectionListener {

  final RevisionHistoryPanel owner;
  final SelectionHandler listener;

  RevisionSelectionListener(RevisionHistoryPanel owner, SelectionHandler handler) {
    this.owner = owner;
    listener = handler;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {
      listener.onSelectionChanged(owner.revisionTableModel, owner.revisionTable.getSelectedRows());
    }
  }

}
