/*
 * Handler for the full panel's Tab button that puts the tab placeholder into the indentation
 * field. It replaces the selection, or inserts at the caret, and then collapses the caret after
 * it. saveSettings later turns each placeholder into a tab.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndentTabListener implements ActionListener {
	final XsdSettingsPanel owner;
	
	IndentTabListener(XsdSettingsPanel owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		String current = owner.indentationField.getText();
		String before = "";
		String after = "";
		int original = current.length();
		int selectionStart = owner.indentationField.getSelectionStart();
		int selectionEnd = owner.indentationField.getSelectionEnd();
		// With the caret at the end of "<TAB>" (5), a second click gives "<TAB><TAB>" and the
		// caret moves to 10.
		int start = selectionStart + XsdSettingsPanel.TAB_PLACEHOLDER.length();
		if (selectionStart > 0) before = current.substring(0, selectionStart);
		if (selectionEnd < original) after = current.substring(selectionEnd);
		owner.indentationField.setText(before + XsdSettingsPanel.TAB_PLACEHOLDER + after);
		owner.indentationField.setSelectionStart(start);
		owner.indentationField.setSelectionEnd(start);
	}
}
