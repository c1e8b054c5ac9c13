/*
 * Forwards each button action to the owning property conflict panel's discard method; the event is
 * ignored.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscardListener implements ActionListener {

  final private PropertyConflictPanel owner;

  DiscardListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.discard();
  }
}
