package app.layout.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the enabled state of the cycle options when the automatic radius option changes.
 */
class CircularArrangementListener implements ActionListener {

	final CircularLayoutSettings owner;
	
	CircularArrangementListener(CircularLayoutSettings owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Re-enables the radius spinners to match the new checkbox state.
		owner.refreshEnabledState();
	}
}
