/*
 * Enables the port field exactly while the user-port button is selected, reacting to both its
 * selection and deselection.
 */
package cvs.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UseDefaultListener implements ItemListener {
  final RepoDialog dialog;

  UseDefaultListener(RepoDialog dialog) {
    this.dialog = dialog;
  }

  public void itemStateChanged(ItemEvent ie) {
    dialog.portField.setEnabled(dialog.userPortButton.isSelected());
  }
}
