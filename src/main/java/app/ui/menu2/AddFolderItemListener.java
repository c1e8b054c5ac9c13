/*
 * Action listener that, when fired, forwards to its ModelTreeMenu's getSelectedDbTables, which
 * passes the project to actions.addTables.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFolderItemListener implements ActionListener {
  final ModelTreeMenu owner;

  AddFolderItemListener(final ModelTreeMenu owner) {
    this.owner = owner;
  }
  public void actionPerformed(final ActionEvent event) {
    owner.getSelectedDbTables();
  }
}
