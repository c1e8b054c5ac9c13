/*
 * Replaces the selection in the owner panel's indentation field with the tab marker text, or
 * inserts it at the caret when nothing is selected, then places the caret right after the marker.
 */
package app.ruby.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertAction implements ActionListener {
	TabInsertAction(RubyDefaultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Need to get the context around the pointer
		String txt = owner.indentationField.getText();
		String before = "";
		String after = "";
		int caret = txt.length();
		int start = owner.indentationField.getSelectionStart();
		int end = owner.indentationField.getSelectionEnd();
		// With start 2 and the five-character marker, the caret lands at 2 + 5 = 7.
		int newCaret = start + RubyDefaultPanel.TAB_TEXT.length();
		if (start > 0)
			before = txt.substring(0, start);
		// caret holds the text length here, so after stays empty when the selection reaches the
		// end.
		if (end < caret)
			after = txt.substring(end);
		owner.indentationField.setText(before + RubyDefaultPanel.TAB_TEXT + after);
		owner.indentationField.setSelectionStart(newCaret);
		owner.indentationField.setSelectionEnd(newCaret);
	}

	final RubyDefaultPanel owner;
}
