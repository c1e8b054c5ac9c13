/*
 * Restores the dialog's radio and tree selection to the model it was constructed with.
 */
package app.modelselect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

  final ModelSelectionDialog dialog;

  ResetListener(ModelSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.updateSelection();
  }
}
