/*
 * Forwards the menu's Show in Folder item to the menu's showInFolder.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the selection in its folder. */
class ShowInFolderListener2 implements ActionListener {
	final FileContextMenu menu;

	ShowInFolderListener2(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.showInFolder();
	}
}
