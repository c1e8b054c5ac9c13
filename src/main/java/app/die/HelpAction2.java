package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import help.ui.HelpManager;

class HelpAction2 implements ActionListener {

	final ButtonBar bar;
	
	HelpAction2(ButtonBar parent) {
		this.bar = parent;
	}
	/**
	 * Passes the stored help topic path and the bar's root component to the HelpManager, if a path is set.
	 * @param ae the action event.
	 */
	public void actionPerformed(ActionEvent ae) {
		// A null or empty path makes the Help button do nothing.
		if ((bar.helpText != null) && (bar.helpText.length() != 0)) {
			HelpManager.open(bar.helpText, SwingUtilities.getRoot(bar));
		}
	}
}
