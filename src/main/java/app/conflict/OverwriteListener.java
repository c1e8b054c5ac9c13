package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to overwriteValue.
 */
class OverwriteListener implements ActionListener {

  final private ConflictPanel owner;

  OverwriteListener(ConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.overwriteValue();
  }
}
