/*
 * Forwards every action event it receives to updateEnabled on its owning panel; the event itself
 * is never read.
 */
package app.jalvano;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {

	final PythonSettingsPanel owner;

	RefreshAction(PythonSettingsPanel o) {
		super();
		owner = o;
	}

	/**
	 * @see ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent e) {
		owner.updateEnabled();
	}

}
