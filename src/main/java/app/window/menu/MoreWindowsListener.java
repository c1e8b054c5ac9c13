/*
 * Action for the "More Windows..." item: it hands control to the controller, which shows the
 * chooser dialog and activates the picked frame.
 */
package app.window.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoreWindowsListener implements ActionListener {
	final WindowMenuController controller;

	MoreWindowsListener(WindowMenuController controller) {
		this.controller=controller;
	}

	public void actionPerformed(ActionEvent e) {
		controller.selectFromDialog();
	}
}
