/*
 * Button handler that replaces the current selection in the owner's indentation field with the
 * <TAB> placeholder and then puts the caret just after it.
 */
package app.zentafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertTabListener implements ActionListener {
	
	InsertTabListener(PhpSettingsPanel owner) {
		this.owner = owner;
	}
	
	// <> ActionListener
	
	public void actionPerformed(ActionEvent ev) {
		String text = this.owner.indentationField.getText();
		
		String first = "";
		String second = "";
		
		// Example: text "ab" with the caret at 1 (b = e = 1) becomes "a" + "<TAB>" + "b", and the
		// caret moves to 1 + 5 = 6. A selection from 0 to 2 would be replaced entirely.
		int length = text.length();
		
		// get selection
		int b = this.owner.indentationField.getSelectionStart();
		int e = this.owner.indentationField.getSelectionEnd();
		
		// include front part
		if (b > 0) {
			first = text.substring(0, b);
		}
		
		// include back part
		if (e < length) {
			second = text.substring(e);
		}
		
		// assemble
		text = first + PhpSettingsPanel.TAB_PLACEHOLDER + second;
		
		// calculate caret
		int caret = b + PhpSettingsPanel.TAB_PLACEHOLDER.length();
		
		// set text
		this.owner.indentationField.setText(text);
		
		// set caret
		this.owner.indentationField.setSelectionStart(caret);
		this.owner.indentationField.setSelectionEnd(caret);
	}

	final PhpSettingsPanel owner;
}
