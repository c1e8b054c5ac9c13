/*
 * Handles the All button by calling ProjectSaveDialog.selectAll, which checks every entry and
 * repaints the list.
 */
package diagram.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {

	final ProjectSaveDialog dialog;

	SelectAllListener(ProjectSaveDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		this.dialog.selectAll();
	}

}
