/*
 * Close button handler that closes the dialog window passed in. LicenseDialog also makes this
 * button the window's default, so Enter triggers it too.
 */
package app.license5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;

class CloseListener implements ActionListener {
  final DialogWindow dialog;
  final LicenseDialog owner;
  
  CloseListener(LicenseDialog owner, DialogWindow dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }
  
  public void actionPerformed(ActionEvent evt) {
    dialog.close();
  }
}
