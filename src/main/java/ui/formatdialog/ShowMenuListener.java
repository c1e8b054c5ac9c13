package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the add menu instead of adding a brush directly.
 */
class ShowMenuListener implements ActionListener {
	//listener for add button to show the menu
	final BrushFormatPanel owner; 

	ShowMenuListener(BrushFormatPanel owner) {
		this.owner = owner;
	}// end ctor

	public void actionPerformed(ActionEvent event) {
		owner.showMenu();
	}// end method
}// end class
