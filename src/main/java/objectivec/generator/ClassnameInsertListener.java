/*
 * Handles the Classname button. It replaces the current selection in the unnamed-attribute field
 * with the ${classname} token and puts the caret right after it.
 */
package objectivec.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener {
	final ObjectiveCOptionsPanel owner;

	ClassnameInsertListener(ObjectiveCOptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		String str = this.owner.unnamedAttributeField.getText();
		String left = "";
		String right = "";
		String tokenString = "${classname}";
		int len = str.length();
		int selectionStart = this.owner.unnamedAttributeField.getSelectionStart();
		int selectionEnd = this.owner.unnamedAttributeField.getSelectionEnd();
		// The caret goes to the selection start plus the token length. For example, a start of 3
		// gives 3 + 12 = 15.
		int tokenSelectStart = selectionStart + tokenString.length();
		// When the selection starts at 0 or ends at the text's end, that side stays "". When start
		// equals end, the token is simply inserted at the caret.
		if (selectionStart > 0) {
			left = str.substring(0, selectionStart);
		}

		if (selectionEnd < len) {
			right = str.substring(selectionEnd);
		}

		str = left + "${classname}" + right;
		this.owner.unnamedAttributeField.setText(str);
		this.owner.unnamedAttributeField.setSelectionStart(tokenSelectStart);
		this.owner.unnamedAttributeField.setSelectionEnd(tokenSelectStart);
	}
}
