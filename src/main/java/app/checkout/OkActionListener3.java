/*
 * Action listener that calls the owning panel's clearStatus on each action event, ignoring the
 * event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener3 implements ActionListener {
	final TeamworkPanel owner;

	OkActionListener3(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.clearStatus();
	}
}
