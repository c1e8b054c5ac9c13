/*
 * Forwards every action it receives to the dialog's export method.
 */
package app.menu8;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener {

  public void actionPerformed(ActionEvent event) {
    dialog.export();
  }

  ExportListener(DashMenuDialog dialog) {
    this.dialog = dialog;
  }

  final DashMenuDialog dialog;
}
