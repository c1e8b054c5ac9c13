/*
 * Action listener that calls the owning panel's runTagging, passing the panel itself as the
 * argument.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectActionListener implements ActionListener {
	final TeamworkPanel owner;

	SelectActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runTagging(this.owner);
	}
}
