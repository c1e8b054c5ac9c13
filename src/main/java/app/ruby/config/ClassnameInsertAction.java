/*
 * Replaces the selected text in the owner panel's unnamed-attribute field with the class-name
 * placeholder, or inserts it at the caret when nothing is selected, then puts the caret just after
 * it.
 */
package app.ruby.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertAction implements ActionListener {
	ClassnameInsertAction(RubyDefaultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Need to get the context around the pointer
		String txt = owner.unnamedAttributeField.getText();
		String before = "";
		String after = "";
		int caret = txt.length();
		int start = owner.unnamedAttributeField.getSelectionStart();
		int end = owner.unnamedAttributeField.getSelectionEnd();
		// Measured from the old selection start, so with start 3 the caret ends at 3 + 12 = 15,
		// right after "${classname}".
		int newCaret = start + RubyDefaultPanel.CLASSNAME_TEXT.length();
		if (start > 0)
			before = txt.substring(0, start);
		// Here caret holds the text length, so after stays empty when the selection reaches the
		// end of the text.
		if (end < caret)
			after = txt.substring(end);
		owner.unnamedAttributeField.setText(before + RubyDefaultPanel.CLASSNAME_TEXT
				+ after);
		owner.unnamedAttributeField.setSelectionStart(newCaret);
		owner.unnamedAttributeField.setSelectionEnd(newCaret);
	}

	final RubyDefaultPanel owner;
}
