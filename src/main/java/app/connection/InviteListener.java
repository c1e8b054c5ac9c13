package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to invite member button.
 */
class InviteListener implements ActionListener {

	/** Parent panel. */
	final MembersPanel owner;
	
	InviteListener(MembersPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		// The button exists only for VPository, so the dialog opens only there.
		owner.showMemberDialog();
	}
}
