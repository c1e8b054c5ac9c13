/*
 * Action listener that calls the owning panel's onLogin, passing the panel itself as the argument.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener implements ActionListener {
	final TeamworkPanel owner;

	CopyActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.onLogin(this.owner);
	}
}
