/*
 * Turns a click on the Add menu's file item into the panel's add-files flow, which asks for files
 * and then starts the background copy.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFilesAction implements ActionListener {

	final FileTreePanel this0;

	AddFilesAction(FileTreePanel this0) {
		super();
		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.addFiles();
	}
	
}
