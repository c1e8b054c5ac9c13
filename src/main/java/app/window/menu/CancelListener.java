/*
 * Cancel button handler for the chooser: clears the chosen item so show() returns null, then
 * closes the dialog.
 */
package app.window.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final WindowChooserDialog dialog;

	CancelListener(WindowChooserDialog owner){
		this.dialog=owner;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.selected=null;
		dialog.dispose();
	}
}
