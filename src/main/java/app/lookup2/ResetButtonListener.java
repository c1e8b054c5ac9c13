/*
 * Reset handler: reloads every tab from the project model, dropping edits not yet saved.
 */
package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetButtonListener implements ActionListener {
	final ProjectLookupPanel owner;

	ResetButtonListener(ProjectLookupPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.loadAll();
	}
}
