/*
 * Handles OK by setting the dialog's result to 0, then closing it; Cancel uses 2.
 */
package app.modelselect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

  final ModelSelectionDialog dialog;

  OkListener(ModelSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.setResult(0);
    dialog.closeDialog();
  }
}
