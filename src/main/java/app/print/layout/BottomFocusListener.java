package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;

/**
 * Commits the bottom spinner's text when its field loses the focus, as {@link LeftFocusListener}.
 */
class BottomFocusListener extends FocusAdapter {

	final MarginPanel owner;

	BottomFocusListener(MarginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		LeftFocusListener.commit((JFormattedTextField) e.getSource(), owner.bottomSpinner);
	}
}
