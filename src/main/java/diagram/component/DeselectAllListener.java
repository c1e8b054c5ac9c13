/*
 * Handles the None button by calling ProjectSaveDialog.deselectAll, which unchecks every entry and
 * repaints the list.
 */
package diagram.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllListener implements ActionListener {

	final ProjectSaveDialog dialog;

	DeselectAllListener(ProjectSaveDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		this.dialog.deselectAll();
	}

}
