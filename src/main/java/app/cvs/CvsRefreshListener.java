package app.cvs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the owner's branch item as updated when triggered.
 */
class CvsRefreshListener implements ActionListener {
	final CvsUpdater owner;

	CvsRefreshListener(CvsUpdater aOwner) {
		this.owner = aOwner;
	}

	public void actionPerformed(ActionEvent e) {
		// Reads owner.info at event time, so it reflects the branch of the most recent
		// updateProject call.
		owner.manager.getDialogCallback().markUpdated(owner.info);
	}
}
