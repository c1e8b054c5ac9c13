/*
 * Forwards a click on the compare button to the owning panel's compareSelected, which needs
 * exactly two selected revisions.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompareButtonListener implements ActionListener {
  final RevisionHistoryPanel owner;

  CompareButtonListener(RevisionHistoryPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.compareSelected();
  }
}
