/*
 * Does the same selection-replacing insert as ClassNameInsertAction, but into the owning panel's
 * indentation field with the five-character tab placeholder: selecting cd in abcdef yields
 * ab<TAB>ef with the caret at 7.
 */
package app.jalvano;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertAction implements ActionListener {
	final PythonSettingsPanel owner;

	TabInsertAction(PythonSettingsPanel o) {
		super();
		owner = o;
	}

	/**
	 * @see ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {
		String txt = owner.indentationField.getText();
		String pre = "";
		String pos = "";
		int len = txt.length();
		int start = owner.indentationField.getSelectionStart();
		int end = owner.indentationField.getSelectionEnd();
		int next = start + PythonSettingsPanel2.TAB_PLACEHOLDER.length();
		// With no selection start equals end, so nothing is removed and the placeholder goes in at
		// the caret.
		if (start > 0) {
			pre = txt.substring(0, start);
		}
		if (end < len) {
			pos = txt.substring(end);
		}
		owner.indentationField.setText(pre + PythonSettingsPanel2.TAB_PLACEHOLDER + pos);
		owner.indentationField.setSelectionStart(next);
		owner.indentationField.setSelectionEnd(next);
	}
}
