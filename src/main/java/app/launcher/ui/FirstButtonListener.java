/*
 * Action listener that forwards each action event to appendFiles on the FileListPanel it was
 * given.
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;

class FirstButtonListener implements java.awt.event.ActionListener {
	final FileListPanel owner;

	FirstButtonListener(FileListPanel _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.appendFiles();
	}
}
