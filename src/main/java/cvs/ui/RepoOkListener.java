/*
 * Forwards any action event to RepoDialog.ok, which validates the fields before closing.
 */
package cvs.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepoOkListener implements ActionListener {
  final RepoDialog dialog;

  RepoOkListener(RepoDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent ae) {
    dialog.ok();
  }
}
