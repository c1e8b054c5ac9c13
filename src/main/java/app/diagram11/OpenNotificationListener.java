/*
 * Action listener for the Notification item in the left-click choice menu; it asks the explorer
 * presenter to open the notifications view.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

class OpenNotificationListener implements ActionListener {

	final NotificationMouseListener owner;

	OpenNotificationListener(NotificationMouseListener owner) {

		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		ExplorerEvents.getInstance().getPresenter().openNotifications();

	}

}
