/*
 * Forwards a button action to the dialog's revertSelected, which sets result 0 and closes.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertListener implements ActionListener {

	final RevertDialog owner;
	
	RevertListener(RevertDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.revertSelected();
	}
}
