/*
 * Keeps the target and preview in step with the name field: each insert, removal or attribute
 * change joins the current base folder with the name again.
 */
package app.revision;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.util.PathUtils;

class UrlUpdateListener implements DocumentListener {
	final CreateBranchDialog owner;

	UrlUpdateListener(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void removeUpdate(DocumentEvent arg0) {
		refreshFields();
	}

	public void insertUpdate(DocumentEvent arg0) {
		refreshFields();
	}

	public void changedUpdate(DocumentEvent arg0) {
		refreshFields();
	}

	private void refreshFields() {
		// The preview gets the full joined URL, while the target gets its form relative to the
		// root, which is what getRootUrl expects.
		String check = PathUtils.join(owner.baseUrl, owner.nameField.getText());
		owner.targetField.setText(owner.context.resolveUrl(check));
		owner.previewLabel.setText(check);
	}
}
