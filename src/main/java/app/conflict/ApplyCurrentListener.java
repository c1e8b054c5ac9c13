/*
 * Forwards every action event to the owning panel's applyCurrent, always passing true, and does
 * not read the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyCurrentListener implements ActionListener {

  final private PropertyConflictPanel owner;

  ApplyCurrentListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.applyCurrent(true);
  }
}
