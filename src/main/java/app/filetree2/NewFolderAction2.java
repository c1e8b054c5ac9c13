/*
 * Turns a click on the Add menu's New Folder item into the panel's new-folder prompt.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderAction2 implements ActionListener {

	final FileTreePanel this0;

	NewFolderAction2(FileTreePanel this0) {

		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.newFolder();
	}
}
