/*
 * Action listener that calls the owning panel's runUpdate on every action event, without reading
 * the event.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckOutActionListener implements ActionListener {
	final TeamworkPanel owner;

	CheckOutActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runUpdate();
	}
}
