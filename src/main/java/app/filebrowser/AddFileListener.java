package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Displays the dialog to add a file or folder. */
class AddFileListener implements ActionListener {
	final FileContextMenu menu;

	AddFileListener(FileContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		menu.addFiles();
	}
}
