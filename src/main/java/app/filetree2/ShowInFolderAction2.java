package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns a click on the Show in Folder button into opening the target folder in the system file
 * browser.
 */
class ShowInFolderAction2 implements ActionListener {

	final FileTreePanel this0;

	ShowInFolderAction2(FileTreePanel this0) {

		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.showInFolder();
	}

}
