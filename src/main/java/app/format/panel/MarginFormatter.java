package app.format.panel;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Formatter of a margin spinner's text field: text is read with the parser and accepted only
 * within the bounds that the spinner's model holds at that moment.
 */
public class MarginFormatter extends JFormattedTextField.AbstractFormatter {

	private final SpinnerNumberModel model;

	private final MarginFormatParser parser;

	public MarginFormatter(SpinnerNumberModel model, MarginFormatParser parser) {
		this.model = model;
		this.parser = parser;
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		Double value = parser.parse(text);
		Comparable min = model.getMinimum();
		Comparable max = model.getMaximum();
		if ((min != null && min.compareTo(value) > 0) || (max != null && max.compareTo(value) < 0)) {
			throw new ParseException(text, 0);
		}
		return value;
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		return parser.format(value);
	}
}
