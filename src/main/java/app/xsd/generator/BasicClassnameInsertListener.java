/*
 * Button handler for the basic XSD panel that puts the classname placeholder into the unnamed
 * attribute field. It replaces the selected text, or inserts at the caret when nothing is
 * selected, and then leaves the caret just after the placeholder.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BasicClassnameInsertListener implements ActionListener {
	final XsdBasicSettingsPanel owner;
	
	BasicClassnameInsertListener(XsdBasicSettingsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String current = owner.unnamedAttributeField.getText();
		String before = "";
		String after = "";
		int original = current.length();
		int selectionStart = owner.unnamedAttributeField.getSelectionStart();
		int selectionEnd = owner.unnamedAttributeField.getSelectionEnd();
		// The new caret position is the old selection start plus the placeholder length. For
		// example, in "ab" with the caret at 1 the text becomes "a${classname}b" and the caret
		// moves to 13.
		int start = selectionStart + XsdBasicSettingsPanel.CLASSNAME_PLACEHOLDER.length();
		if (selectionStart > 0) before = current.substring(0, selectionStart);
		if (selectionEnd < original) after = current.substring(selectionEnd);
		owner.unnamedAttributeField.setText(before + XsdBasicSettingsPanel.CLASSNAME_PLACEHOLDER + after);
		owner.unnamedAttributeField.setSelectionStart(start);
		owner.unnamedAttributeField.setSelectionEnd(start);
	}
}
