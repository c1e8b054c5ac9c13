/*
 * Forwards each button action to the owning property conflict panel's acceptAction and never reads
 * the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptListener implements ActionListener {

  final private PropertyConflictPanel owner;

  AcceptListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.acceptAction();
  }
}
