/*
 * Action listener that forwards to ModelTreeMenu.openSelected, which opens the selected tree node
 * when it is a FolderNode.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSelectedListener implements ActionListener {
  final ModelTreeMenu owner;

  OpenSelectedListener(final ModelTreeMenu owner) {
    this.owner = owner;
  }
  public void actionPerformed(final ActionEvent event) {
    owner.openSelected();
  }
}
