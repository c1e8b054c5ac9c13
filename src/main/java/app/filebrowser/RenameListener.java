/*
 * Forwards the menu's Rename item to the menu's rename.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Renames the node. */
class RenameListener implements ActionListener {
	final FileContextMenu menu;

	RenameListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.rename();
	}
}
