/*
 * Listener for the browse button; each click calls relocate on the owning dialog, which opens the
 * repository browser.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseUrlAction implements ActionListener {
	BrowseUrlAction(RepositoryRelocateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.relocate();
	}
	
	final RepositoryRelocateDialog owner;
}
