/*
 * Forwards each button action to the owning property conflict panel's forceOverwrite and ignores
 * the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceOverwriteListener implements ActionListener {

  final private PropertyConflictPanel owner;

  ForceOverwriteListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.forceOverwrite();
  }
}
