/*
 * Menu action that, when fired, opens the branch name with the session info through a new
 * SyncPatternAliveAction. AppContext.createHelpAction passes the project's session id as the
 * branch name.
 */
package app.teamwork3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*******************************************************************************
 * <p> Listener for open branch menu item. </p>
 *******************************************************************************/
/* package */class OpenBranchListener implements ActionListener {

	final String branchName;
	final ServerSessionInfo location;
	final AppContext plugin;

	OpenBranchListener(AppContext plugin, String branchName,
			ServerSessionInfo locationP) {
		this.plugin = plugin;
		this.branchName = branchName;
		this.location = locationP;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		new SyncPatternAliveAction().open(branchName, location);
	}

}
