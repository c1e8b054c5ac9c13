/*
 * Handles the Tab button. It replaces the selection in the indentation field with the <TAB> token
 * and leaves the caret after it; the token becomes a real tab on save.
 */
package objectivec.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertListener implements ActionListener {
	final ObjectiveCOptionsPanel owner;

	TabInsertListener(ObjectiveCOptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String str = this.owner.indentationField.getText();
		String left = "";
		String right = "";
		String tokenString = "<TAB>";
		int len = str.length();
		int selectionStart = this.owner.indentationField.getSelectionStart();
		int selectionEnd = this.owner.indentationField.getSelectionEnd();
		// <TAB> is five characters long, so a selection starting at 4 leaves the caret at 9.
		int tokenSelectStart = selectionStart + tokenString.length();
		if (selectionStart > 0) {
			left = str.substring(0, selectionStart);
		}

		// When the selection reaches the end of the text, right stays "" and the token is
		// appended.
		if (selectionEnd < len) {
			right = str.substring(selectionEnd);
		}

		str = left + "<TAB>" + right;
		this.owner.indentationField.setText(str);
		this.owner.indentationField.setSelectionStart(tokenSelectStart);
		this.owner.indentationField.setSelectionEnd(tokenSelectStart);
	}
}
