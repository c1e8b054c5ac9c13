/*
 * Forwards each OK click to onRelocate, which closes the dialog only when relocation succeeds.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RelocateAction implements ActionListener {
	RelocateAction(RelocateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onRelocate();
	}
	
	final RelocateDialog owner;
}
