/*
 * Menu action that opens the commit log of an item. When fired, it resolves the session id for the
 * item's repository connection through AppContext.getRepositoryUrl, which may log in or show a
 * login dialog, and passes that id with the item to a new CommitAliveAction.
 */
package app.teamwork3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.sync.RepositoryConnection;
import teamwork.ui.ProjectItem;

/*******************************************************************************
 * <p> Process "show history" menu item. <p>
 *******************************************************************************/
/* package */class ShowHistoryListener implements ActionListener {

	final ProjectItem item;
	final AppContext plugin;

	/***************************************************************************
	 * @param plugin
	 * @param item
	 **************************************************************************/
	ShowHistoryListener(AppContext plugin, ProjectItem item) {
		this.plugin = plugin;
		this.item = item;
	}

	/***************************************************************************
	 * Open commit log for current node
	 **************************************************************************/
	public void actionPerformed(ActionEvent actionEvent) {
		// The item's type must be a RepositoryConnection, or this cast fails when the menu item is
		// chosen.
		RepositoryConnection location = (RepositoryConnection) item
				.getItemType();
		// A null session id is passed on unchanged when no session can be found or created.
		String locationURI = plugin.getRepositoryUrl(location);
		new CommitAliveAction().show(locationURI, item);
	}

}
