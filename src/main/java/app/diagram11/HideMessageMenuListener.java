/*
 * Action listener for the right-click menu's Hide Message item; it closes the message pane through
 * the owner's BadgeDisplay.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideMessageMenuListener implements ActionListener {

	final NotificationMouseListener owner;

	HideMessageMenuListener(NotificationMouseListener owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		owner.display.hideMessagePane();

	}

}
