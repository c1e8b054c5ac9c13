/*
 * Forwards each Revert button action to the conflict panel's revertValue and ignores the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertListener implements ActionListener {

  final private ConflictPanel owner;

  RevertListener(ConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.revertValue();
  }
}
