/*
 * Runnable that connects the session with a copy of the stored connection settings, using the
 * panel's top-level window as parent. It calls onLogin only when a non-null, valid revision comes
 * back.
 */
package app.branch;

import javax.swing.SwingUtilities;

import teamwork.update.ProjectFiles;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;

class RootTask implements Runnable {

	final TeamworkPanel owner;
	final ConnectionSettings task;

	RootTask(TeamworkPanel panel, ConnectionSettings connectionSettings) {
		owner = panel;
		task = connectionSettings;
	}

	public void run() {
		RevisionRef revision = new ProjectFiles(owner.session).connect(task.copy(true),
				SwingUtilities.getRoot(owner));
		if (revision != null && revision.isValid()) {
			owner.onLogin();
		}
	}
}
