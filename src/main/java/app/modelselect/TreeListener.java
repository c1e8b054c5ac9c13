/*
 * Recomputes the OK button's enabled state on every selection change in the dialog's model tree.
 */
package app.modelselect;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeListener implements TreeSelectionListener {

  final ModelSelectionDialog dialog;

  TreeListener(ModelSelectionDialog dialog) {
    this.dialog = dialog;
  }

  public void valueChanged(TreeSelectionEvent e) {
    dialog.updateOkButton();
  }
}
