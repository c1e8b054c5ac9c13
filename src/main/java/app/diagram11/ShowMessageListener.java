/*
 * Action listener for the Message item in the left-click choice menu; it opens the message pane on
 * the owner's display.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowMessageListener implements ActionListener {

	final NotificationMouseListener owner;

	ShowMessageListener(NotificationMouseListener owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		owner.display.openMessagePane();

	}

}
