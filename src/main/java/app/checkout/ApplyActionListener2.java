package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Logout: the controller logs out and the panel is reset. */
class ApplyActionListener2 implements ActionListener {
	final TeamworkPanel owner;

	ApplyActionListener2(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.resetAll();
	}
}
