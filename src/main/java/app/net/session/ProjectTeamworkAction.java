/*
 * Confirms an update on the server by sending a key-value request for the entry's project at the
 * target revision, returning the connection's boolean reply, or false when the connection info has
 * no connection.
 */
package app.net.session;

import java.util.Hashtable;

import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.commit.UpdateConfirmer;
import app.project.Project2;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.vcs.model.RemoteItem;

public class ProjectTeamworkAction extends UpdateConfirmer implements TeamworkConstants {
	private final VptsRepository repository;

	public ProjectTeamworkAction(VptsRepository repository) {
		this.repository = repository;
	}

	@Override
	protected boolean checkUpdate(RemoteItem item,
			ProjectUpdateResult updates, Project2 myProject) {
		ProjectEntry entry = (ProjectEntry) item;
		
		// Hashtable rejects null values, so getBranchName and getProjectId must return non-null
		// here, or a NullPointerException is thrown.
		Hashtable table = new Hashtable();
		table.put("actionType", "41");
		table.put("sessionId", repository.getBranchName(entry));
		int lTargetVersion = updates.getVppRevision();
		table.put("version", new Integer(lTargetVersion).toString());
		table.put("projectId", updates.getProjectId());

		ServerContext context = entry.getConnectionInfo();
		ServerFactory holder = ServerFactoryHolder
				.getFactoryFor(context);
		ServerConnection lFactory = holder.getFactory();
		if (lFactory != null) {
			return lFactory.send(context.getSessionKey(), table);
		}
		return false;
	}
}
