/*
 * Forwards the menu's Delete item to the menu's deleteSelected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Deletes selection. */
class DeleteListener implements ActionListener {
	final FileContextMenu menu;


	DeleteListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.deleteSelected();
	}
}
