/*
 * Forwards the menu's Revert item to the menu's revertChanges.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reverts changes. */
class RevertListener implements ActionListener {
	final FileContextMenu menu;

	RevertListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.revertChanges();
	}
}
