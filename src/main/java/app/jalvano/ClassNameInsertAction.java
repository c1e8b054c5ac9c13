/*
 * Replaces whatever is selected in the owning panel's unnamed-attribute field with the class-name
 * placeholder, or inserts it at the caret when nothing is selected, then leaves the caret just
 * after it.
 */
package app.jalvano;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassNameInsertAction implements ActionListener {
	final PythonSettingsPanel owner;

	ClassNameInsertAction(PythonSettingsPanel o) {
		super();
		owner = o;
	}

	/**
	 * @see ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {
		String txt = owner.unnamedAttributeField.getText();
		String pre = "";
		String pos = "";
		int len = txt.length();
		int start = owner.unnamedAttributeField.getSelectionStart();
		int end = owner.unnamedAttributeField.getSelectionEnd();
		// Caret target: a start of 3 plus the 12 characters of the placeholder gives 15.
		int next = start + PythonSettingsPanel2.CLASSNAME_PLACEHOLDER.length();
		if (start > 0) {
			pre = txt.substring(0, start);
		}
		if (end < len) {
			pos = txt.substring(end);
		}
		owner.unnamedAttributeField.setText(pre + PythonSettingsPanel2.CLASSNAME_PLACEHOLDER + pos);
		owner.unnamedAttributeField.setSelectionStart(next);
		owner.unnamedAttributeField.setSelectionEnd(next);
	}
}
