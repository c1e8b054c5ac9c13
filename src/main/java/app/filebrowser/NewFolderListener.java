/*
 * Forwards the menu's New Folder item to the menu's createFolder.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds a folder. */
class NewFolderListener implements ActionListener {
	final FileContextMenu menu;

	NewFolderListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.createFolder();
	}
}
