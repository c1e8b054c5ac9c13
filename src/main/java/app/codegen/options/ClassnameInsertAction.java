/*
 * Replaces the current selection in the owner panel's unnamed-attribute field with CLASSNAME_TEXT
 * and leaves the caret right after the inserted token.
 */
package app.codegen.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertAction implements ActionListener {

	final DelphiOptionsPanel owner;

	ClassnameInsertAction(DelphiOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String text = this.owner.unnamedAttributeField.getText();
		String before = "";
		String after = "";
		int length = text.length();

		int oldBegin = this.owner.unnamedAttributeField.getSelectionStart();
		int oldEnd = this.owner.unnamedAttributeField.getSelectionEnd();

		// The caret target is the selection start plus the token length; for example, a selection
		// starting at 3 gives 3 + 12 = 15, since "${classname}" is 12 characters long.
		int newBegin = oldBegin + DelphiOptionsPanel.CLASSNAME_TEXT.length();

		if (oldBegin > 0) {
			before = text.substring(0, oldBegin);
		}

		// Any text between oldBegin and oldEnd is dropped. With no selection the two are equal, so
		// the token is inserted at the caret.
		if (oldEnd < length) {
			after = text.substring(oldEnd);
		}

		this.owner.unnamedAttributeField.setText(before + DelphiOptionsPanel.CLASSNAME_TEXT + after);
		// Setting start and end to the same offset collapses the selection to a plain caret.
		this.owner.unnamedAttributeField.setSelectionStart(newBegin);
		this.owner.unnamedAttributeField.setSelectionEnd(newBegin);
	}

}
