/*
 * Defers work to the Swing event queue through invokeLater; the queued runnable reaches the panel
 * through this listener's owner field.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class UpdateListener implements ActionListener {

  final PropertyConflictPanel owner;

  UpdateListener(PropertyConflictPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(new UpdateRunnable(this));
  }
}
