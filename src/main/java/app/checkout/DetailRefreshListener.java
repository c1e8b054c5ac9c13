/*
 * Calls the owning panel's refreshDetails on every revision-table selection event, including the
 * intermediate ones fired while the selection is still adjusting.
 */
package app.checkout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DetailRefreshListener implements ListSelectionListener {
  final RevisionHistoryPanel owner;

  DetailRefreshListener(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    owner.refreshDetails();
    
  }
}
