/*
 * Keeps the name field and the tree label in step with the folder field. On every edit it joins
 * the base prefix with the typed folder name.
 */
package app.branch;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.util.PathUtils;

class PrefixSyncListener implements DocumentListener {

	final BranchTagDialog owner;

	PrefixSyncListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		updateName();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		updateName();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		updateName();
	}

	private void updateName() {
		String full = PathUtils.join(owner.basePrefix,
				owner.folderField.getText());
		owner.nameField.setText(
				PathUtils.relativePath(owner.getRefPrefix(), full));
		// While default-folder is on, the name field is read-only, so RefSyncListener skips its
		// own update. The label must therefore be set here.
		owner.treeView.setLabelText(full);
	}
}
