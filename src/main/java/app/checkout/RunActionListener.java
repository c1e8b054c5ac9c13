/*
 * Action listener that calls the owning panel's runCheckout on every action event, ignoring the
 * event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener {
	final TeamworkPanel owner;

	RunActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runCheckout();
	}
}
