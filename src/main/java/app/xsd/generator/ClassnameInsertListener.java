/*
 * Handler for the full settings panel's Classname button that puts the classname placeholder into
 * the unnamed attribute field. Selected text is replaced; with no selection it is inserted at the
 * caret, which then sits just after it.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener {
	final XsdSettingsPanel owner;
	
	ClassnameInsertListener(XsdSettingsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String current = owner.unnamedAttributeField.getText();
		String before = "";
		String after = "";
		int original = current.length();
		int selectionStart = owner.unnamedAttributeField.getSelectionStart();
		int selectionEnd = owner.unnamedAttributeField.getSelectionEnd();
		// With "x" selected in "axb" (1 to 2), the result is "a${classname}b" and the caret is at
		// 1 + 12 = 13.
		int start = selectionStart + XsdSettingsPanel.CLASSNAME_PLACEHOLDER.length();
		if (selectionStart > 0) before = current.substring(0, selectionStart);
		if (selectionEnd < original) after = current.substring(selectionEnd);
		owner.unnamedAttributeField.setText(before + XsdSettingsPanel.CLASSNAME_PLACEHOLDER + after);
		owner.unnamedAttributeField.setSelectionStart(start);
		owner.unnamedAttributeField.setSelectionEnd(start);
	}
}
