/*
 * Keeps OK enabled only while the name field holds text and a type is selected. It rechecks on
 * every insert, removal or attribute change of the name's document.
 */
package app.newdiagram;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameDocumentListener implements DocumentListener {
	final NewDiagramDialog dialog;

	NameDocumentListener(NewDiagramDialog dialog) {
		this.dialog = dialog;
	}

	public void changedUpdate(DocumentEvent document) {
		// Text made only of spaces still counts as present here, and confirm rejects only an empty
		// string.
		dialog.buttonPanel.getOkButton().setEnabled(dialog.nameField.getText().length() > 0 && dialog.typeSelector.getSelectedType() != null);
	}

	public void insertUpdate(DocumentEvent document) {
		dialog.buttonPanel.getOkButton().setEnabled(dialog.nameField.getText().length() > 0 && dialog.typeSelector.getSelectedType() != null);
	}

	public void removeUpdate(DocumentEvent document) {
		dialog.buttonPanel.getOkButton().setEnabled(dialog.nameField.getText().length() > 0 && dialog.typeSelector.getSelectedType() != null);
	}
}
