/*
 * Runs when the debounce timer elapses. It renames the preview item to the current name text and
 * notifies the tree that the node changed.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.checkin.serial.RevisionItem;

class PreviewRefreshListener implements ActionListener {

	final FolderDebounceListener owner;

	PreviewRefreshListener(FolderDebounceListener listener) {
		this.owner = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		((RevisionItem) owner.owner.previewNode.getItem())
				.assignProjectName(owner.owner.nameField.getText());
		owner.owner.previewArea.nodeChanged((Object) owner.owner.previewNode);
		// Dropping the reference makes the next edit create a fresh timer.
		owner.debounceTimer = null;
	}
}
