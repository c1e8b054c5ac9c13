/*
 * Forwards any action event to RepoDialog.cancel, which stores result 2 and closes the dialog.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepoCancelListener implements ActionListener {
  final RepoDialog dialog;

  RepoCancelListener(RepoDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.cancel();
  }
}
