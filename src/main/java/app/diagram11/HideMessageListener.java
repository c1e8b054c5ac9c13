/*
 * Action listener for the left-click popup's Hide Message item; it closes the message pane on the
 * shared BadgeDisplay.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideMessageListener implements ActionListener {

	final NotificationMouseListener owner;

	HideMessageListener(NotificationMouseListener owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		owner.display.hideMessagePane();

	}

}
