/*
 * Replaces the selection in the options panel's indentation field with TAB_TEXT and puts the caret
 * right after it. saveSettings later turns each marker into a real tab.
 */
package app.codegen.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertAction implements ActionListener {

	final DelphiOptionsPanel owner;

	TabInsertAction(DelphiOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String text = this.owner.indentationField.getText();
		String before = "";
		String after = "";
		int length = text.length();

		int oldBegin = this.owner.indentationField.getSelectionStart();
		int oldEnd = this.owner.indentationField.getSelectionEnd();

		// For example, a caret at 5 moves to 10, since "<TAB>" is 5 characters long.
		int newBegin = oldBegin + DelphiOptionsPanel.TAB_TEXT.length();

		if (oldBegin > 0) {
			before = text.substring(0, oldBegin);
		}

		// Selected text between oldBegin and oldEnd is dropped, so a selection is overwritten by
		// the marker.
		if (oldEnd < length) {
			after = text.substring(oldEnd);
		}

		this.owner.indentationField.setText(before + DelphiOptionsPanel.TAB_TEXT + after);
		this.owner.indentationField.setSelectionStart(newBegin);
		this.owner.indentationField.setSelectionEnd(newBegin);
	}

}
