/*
 * Opens the Add popup menu under the Add toolbar button when the button is clicked.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddMenuAction implements ActionListener {

	final FileTreePanel this0;

	AddMenuAction(FileTreePanel this0) {
		this.this0 = this0;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this0.showAddMenu();
	}
	
}
