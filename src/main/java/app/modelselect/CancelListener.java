/*
 * Handles Cancel by setting the dialog's result to 2, then closing it; OK uses 0 instead.
 */
package app.modelselect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

  final ModelSelectionDialog dialog;

  CancelListener(ModelSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.setResult(2);
    dialog.closeDialog();
  }
}
