/*
 * Handler for the full panel's Project Name button that puts the project-name placeholder into the
 * namespace field. It replaces any selection, or inserts at the caret, and leaves the caret right
 * after the placeholder.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectNameInsertListener implements ActionListener {
	final XsdSettingsPanel owner;
	
	ProjectNameInsertListener(XsdSettingsPanel owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		String current = owner.namespaceField.getText();
		String before = "";
		String after = "";
		int original = current.length();
		int selectionStart = owner.namespaceField.getSelectionStart();
		int selectionEnd = owner.namespaceField.getSelectionEnd();
		// With "urn:" and the caret at 4, the text becomes "urn:${project-name}" and the caret
		// moves to 19.
		int start = selectionStart + XsdSettingsPanel.PROJECT_NAME_PLACEHOLDER.length();
		if (selectionStart > 0) before = current.substring(0, selectionStart);
		if (selectionEnd < original) after = current.substring(selectionEnd);
		owner.namespaceField.setText(before + XsdSettingsPanel.PROJECT_NAME_PLACEHOLDER + after);
		owner.namespaceField.setSelectionStart(start);
		owner.namespaceField.setSelectionEnd(start);
	}
}
