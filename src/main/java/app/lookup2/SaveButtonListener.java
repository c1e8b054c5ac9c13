/*
 * Apply handler: saves every tab to the project model and leaves the dialog open.
 */
package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {
	final ProjectLookupPanel owner;

	SaveButtonListener(ProjectLookupPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.saveAll();
	}
}
