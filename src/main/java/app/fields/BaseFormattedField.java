package app.fields;

import java.text.Format;

import javax.swing.JFormattedTextField;

/** The base of the project's formatted text fields: a field that edits a value in a format. */
public class BaseFormattedField extends JFormattedTextField {

	public BaseFormattedField(Format format) {
		super(format);
	}

	public BaseFormattedField(JFormattedTextField.AbstractFormatter formatter) {
		super(formatter);
	}
}
