/*
 * Forwards a button action to the dialog's keepSelected, which sets result 2 and closes.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeepListener implements ActionListener {

	final RevertDialog owner;
	
	KeepListener(RevertDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.keepSelected();
	}
}
