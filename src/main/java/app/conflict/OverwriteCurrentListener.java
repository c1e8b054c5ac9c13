package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the owner's overwriteCurrent.
 */
class OverwriteCurrentListener implements ActionListener {

  final private PropertyConflictPanel owner;

  OverwriteCurrentListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.overwriteCurrent();
  }
}
