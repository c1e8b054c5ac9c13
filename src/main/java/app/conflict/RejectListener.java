/*
 * Forwards each button action to the owning property conflict panel's rejectAction and ignores the
 * event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RejectListener implements ActionListener {

  final private PropertyConflictPanel owner;

  RejectListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.rejectAction();
  }
}
