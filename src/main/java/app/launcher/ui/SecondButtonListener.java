/*
 * Action listener that forwards each action event to replaceSelected on the FileListPanel it was
 * given.
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;

class SecondButtonListener implements java.awt.event.ActionListener {
	final FileListPanel owner;

	SecondButtonListener(FileListPanel _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.replaceSelected();
	}
}
