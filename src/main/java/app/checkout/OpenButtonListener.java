/*
 * Forwards a click on the open button to the owning panel's openSelected, which opens the first
 * selected revision.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenButtonListener implements ActionListener {
  final RevisionHistoryPanel owner;

  OpenButtonListener(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.openSelected();
    
  }
}
