/*
 * Forwards each Reset button action to the conflict panel's resetValue; the event is ignored.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

  final private ConflictPanel owner;

  ResetListener(ConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.resetValue();
  }
}
