/*
 * Handles the OK button by storing JOptionPane.OK_OPTION as the dialog result and then closing the
 * dialog.
 */
package app.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class OkActionListener implements ActionListener {
  final EditValueDialog2 dialog;

  OkActionListener(EditValueDialog2 dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    this.dialog.setResult(JOptionPane.OK_OPTION);

    this.dialog.closeDialog();
  }

}
