package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * Commits the left spinner's text when its field loses the focus; text out of the spinner's
 * bounds or not a number gives the spinner's value back.
 */
class LeftFocusListener extends FocusAdapter {

	final MarginPanel owner;

	LeftFocusListener(MarginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		commit((JFormattedTextField) e.getSource(), owner.leftSpinner);
	}

	static void commit(JFormattedTextField field, JSpinner spinner) {
		try {
			field.commitEdit();
		} catch (ParseException ex) {
			field.setValue(spinner.getValue());
		}
	}
}
