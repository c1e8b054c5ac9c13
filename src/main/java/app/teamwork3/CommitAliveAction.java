package app.teamwork3;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.util.Logger;
import app.vcs.sync.RepositoryConnection;
import teamwork.ui.ProjectItem;

/**
 * Tells the server that a commit of the item's project is still alive (action 44). A failed post
 * is only logged.
 */
public class CommitAliveAction implements TeamworkConstants {

	public void show(String sessionId, ProjectItem item) {
		app.vcs.sync.ProjectItem project = (app.vcs.sync.ProjectItem) item;
		RepositoryConnection repository = (RepositoryConnection) project.getItemType();
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("actionType", actionCode44);
		params.put("sessionId", sessionId);
		params.put(projectIdKey, project.getProjectId());
		ServerConnection connection = ConnectionHolder.createConnectionFor(repository).getConnection();
		if (connection == null || !connection.postCheck(repository.getWorkspace(), params)) {
			Logger.warn(getClass().getName() + " : commit alive message failed.");
		}
	}
}
