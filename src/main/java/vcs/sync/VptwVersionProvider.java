/*
 * Fetches a project version over a session: each call creates a ProjectVersionClient and passes it
 * the session id, the inherited connection, the relative path and the version; projectName appears
 * only in the trace log.
 */
package vcs.sync;

import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ServerContext;
import app.net.session.ProjectVersionClient;
import app.util.Logger;

/**
 * 提供專案版本
 */
public class VptwVersionProvider extends SessionRepositoryBase implements VersionProvider {

	public VptwVersionProvider(String sessionId, ServerContext context) {
		super(sessionId, context);
	}


	public ProjectInfo getProjectForVersion(String relativePath, String projectName, int version, boolean trace) {
		if (trace) Logger.info("VPTW getProjectForVersion ProjectName " + projectName + " , Version " + version);
		return new ProjectVersionClient().getProjectForVersion(getSessionId(), connection, relativePath, version);
	}

	public boolean isAsync() {
		return false;
	}

}
