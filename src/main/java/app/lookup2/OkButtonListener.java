/*
 * OK handler: saves every tab, sets the dialog result to 0, then closes the dialog.
 */
package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	final ProjectLookupPanel owner;

	OkButtonListener(ProjectLookupPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.saveAll();
		this.owner.setResult(0);
		this.owner.closeDialog();
	}
}
