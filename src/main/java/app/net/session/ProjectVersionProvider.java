/*
 * Adapts ProjectVersionClient to the ItemFactory interface. createItem casts the remote item to
 * ProjectEntry and requests the given version, using the session id fixed at construction.
 */
package app.net.session;

import app.commit.ItemFactory;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import app.checkin.serial.ProjectInfo;

public class ProjectVersionProvider implements ItemFactory {
	private final String sessionId;

	public ProjectVersionProvider(String sessionId) {
		this.sessionId = sessionId;
	}

	public ProjectInfo createItem(RemoteItem item, int version, boolean haltCancel) {
		ProjectEntry pEntry = (ProjectEntry) item;
		// haltCancel only switches on this debug log; it does not change the request.
		if (haltCancel) {
			Logger.debug("VPTS getProjectForVersion " + "ProjectName " + pEntry.getDisplayName() + " , Version " + version);
		}
		return new ProjectVersionClient().getProjectForVersion(sessionId, pEntry.getConnectionInfo(), pEntry.getItem().getProjectId(), version);
	}
}
