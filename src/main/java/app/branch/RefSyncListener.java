/*
 * Mirrors manual edits of the name field into the tree label as the full ref path under the
 * prefix.
 */
package app.branch;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.util.PathUtils;

class RefSyncListener implements DocumentListener {

	final BranchTagDialog owner;

	RefSyncListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		updateRef();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		updateRef();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		updateRef();
	}

	private void updateRef() {
		// This is skipped while the field is read-only, because then the default-folder path
		// drives the name and PrefixSyncListener sets the label.
		if (owner.nameField.isEditable()) {
			String url = PathUtils.join(owner.getRefPrefix(),
					owner.nameField.getText());
			owner.treeView.setLabelText(url);
		}
	}
}
