package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;

/**
 * Commits the footer spinner's text when its field loses the focus, as {@link LeftFocusListener}.
 */
class FooterFocusListener extends FocusAdapter {

	final MarginPanel owner;

	FooterFocusListener(MarginPanel owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		LeftFocusListener.commit((JFormattedTextField) e.getSource(), owner.footerSpinner);
	}
}
