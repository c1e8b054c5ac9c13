/*
 * Handler for the basic panel's Tab button that puts the tab placeholder into the indentation
 * field. It replaces the selection, or inserts at the caret, and places the caret after it. The
 * panel turns the placeholder into a real tab when saving.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BasicIndentTabListener implements ActionListener {
	final XsdBasicSettingsPanel owner;
	
	BasicIndentTabListener(XsdBasicSettingsPanel owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		String current = owner.indentationField.getText();
		String before = "";
		String after = "";
		int original = current.length();
		int selectionStart = owner.indentationField.getSelectionStart();
		int selectionEnd = owner.indentationField.getSelectionEnd();
		// Selecting all of "  " (0 to 2) gives "<TAB>" with the caret at 0 + 5 = 5.
		int start = selectionStart + XsdBasicSettingsPanel.TAB_PLACEHOLDER.length();
		if (selectionStart > 0) before = current.substring(0, selectionStart);
		if (selectionEnd < original) after = current.substring(selectionEnd);
		owner.indentationField.setText(before + XsdBasicSettingsPanel.TAB_PLACEHOLDER + after);
		owner.indentationField.setSelectionStart(start);
		owner.indentationField.setSelectionEnd(start);
	}
}
