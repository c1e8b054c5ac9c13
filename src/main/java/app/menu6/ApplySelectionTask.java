/*
 * Activates the realname combo's extra binding for the pending choice, then queues a resync of the
 * displayed selection.
 */
package app.menu6;

import javax.swing.SwingUtilities;

class ApplySelectionTask implements Runnable {
  final RealnameComboBox owner;

  ApplySelectionTask(RealnameComboBox owner) {
    this.owner = owner;
  }

  public void run() {
    owner.extraBinding.activate();
    SwingUtilities.invokeLater(new RestoreSelectionTask(this));
  }
}
