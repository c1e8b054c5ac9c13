/*
 * Receives action events and does nothing with them, for places that need a listener but no
 * reaction.
 */
package app.diagram.build;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dummy listener.
 */
class NoOpActionListener implements ActionListener {
	final DiagramBuilder owner;

	NoOpActionListener(DiagramBuilder owner2) {
		owner = owner2;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
