/*
 * After a reconnect, gives the panel the new connection and retries createProject. Cancelling the
 * reconnect does nothing and leaves the panel as it was.
 */
package app.project.ui;

import app.checkout.ReconnectCallback;
import app.connector2.VcsConnection;

class ProjectCallbackImpl implements ReconnectCallback {

	final AddProjectPanel addProjectPanel;

	ProjectCallbackImpl(AddProjectPanel addProjectPanel) {
		this.addProjectPanel = addProjectPanel;
	}

	public void onReconnected(VcsConnection newconn) {
		addProjectPanel.project = newconn;
		addProjectPanel.createProject();
	}

	public void onReconnectCancelled() {

	}
}
