/*
 * Forwards the menu's Commit item to the menu's commitChanges.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Commits changes. */
class CommitListener implements ActionListener {
	final FileContextMenu menu;

	CommitListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.commitChanges();
			}
}
