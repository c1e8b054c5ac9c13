/*
 * Handles the back button by taking the dialog from the members view back to the import form view.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener implements ActionListener {
	final ImportProjectPanel owner;

	BackListener(ImportProjectPanel owner) { this.owner = owner; }
	
	public void actionPerformed(ActionEvent e) {
		owner.showImportView();
	}
}
