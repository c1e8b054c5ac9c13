/*
 * Handles a click on a "Class Name" button. It replaces the field's selected text with ${name}, or
 * inserts ${name} at the caret when nothing is selected, then moves focus back to the field.
 */
package ada95;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClassNameButtonListener implements ActionListener {
	final JTextField textField;
	final Ada95OptionsPanel owner;
	
	ClassNameButtonListener(
		final Ada95OptionsPanel _owner, 
		JTextField _textField)
	{
		owner = _owner;
		
		textField = _textField;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		textField.replaceSelection("${name}");
		textField.requestFocus();
	}

}
