/*
 * Action listener that forwards each action event to removeSelected on the FileListPanel it was
 * given.
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;

class ThirdButtonListener implements java.awt.event.ActionListener {
	final FileListPanel owner;

	ThirdButtonListener(FileListPanel _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.removeSelected();
	}
}
