/*
 * Forwards each action event from the style combo to refreshEnabledState, so the shown card and
 * the enabled cycle widgets follow the selected style.
 */
package app.layout.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for settings in the circular arrangement dialog.
 */
class CircularRefreshListener implements ActionListener {

	final CircularLayoutSettings owner;
	
	CircularRefreshListener(CircularLayoutSettings owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.refreshEnabledState();
        
	}
}
