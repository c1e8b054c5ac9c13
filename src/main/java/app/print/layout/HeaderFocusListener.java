package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;

/**
 * Commits the header spinner's text when its field loses the focus, as {@link LeftFocusListener}.
 */
class HeaderFocusListener extends FocusAdapter {

	final MarginPanel owner;

	HeaderFocusListener(MarginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		LeftFocusListener.commit((JFormattedTextField) e.getSource(), owner.headerSpinner);
	}
}
