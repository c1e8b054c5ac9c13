/*
 * Action listener that forwards to its ModelTreeMenu's getSelectedGlossaries, which passes the
 * project to actions.removeEntries.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderListener implements ActionListener {
  final ModelTreeMenu owner;

  NewFolderListener(final ModelTreeMenu owner) {
    this.owner = owner;
  }
  public void actionPerformed(final ActionEvent event) {
    owner.getSelectedGlossaries();
  }
}
