/*
 * Action listener that forwards to its ModelTreeMenu's getSelectedResourceObjects, which calls
 * actions.fillNode on the selected folder node.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteSelectedListener implements ActionListener {
  final ModelTreeMenu owner;

  DeleteSelectedListener(final ModelTreeMenu owner) {
    this.owner = owner;
  }
  public void actionPerformed(final ActionEvent event) {
    owner.getSelectedResourceObjects();
  }
}
