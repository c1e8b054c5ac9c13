/*
 * Fetches a project's lock information with action type 46 and parses it with
 * ProjectLockInfoParser. The whole reply is buffered first so that AppContext.isErrorPayload can
 * inspect it. An error payload gives null; otherwise a fresh stream over the buffered bytes is
 * parsed.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.db.FileUtils;
import app.model8.VersionInfo;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class ProjectFileRequest implements TeamworkConstants {

	private final AppContext context;

	public ProjectFileRequest(AppContext context) {
		this.context = context;
	}

	public VersionInfo fetchProjectFile(String sessionId, RepositoryConnection repository, String uuid) {
		VersionInfo projectLockInfo = null;
		if (sessionId == null || uuid == null) {
			return projectLockInfo;
		}
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "46");
		args.put("sessionId", sessionId);
		args.put("projectId", uuid);
		// Uses the current connection holder rather than one built for the repository, so the
		// repository supplies only the workspace.
		ServerConnector current = ConnectionHolder.current();
		ServerConnection connection = current.getConnection();
		if (connection == null) {
			return projectLockInfo;
		}
		try {
			InputStream inputStream = connection.request(repository.getWorkspace(), args);
			if (inputStream != null) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					FileUtils.copyStream(inputStream, baos);
					byte[] content = baos.toByteArray();
					inputStream.close();
					baos.close();
					// Null also results from missing arguments, no connection, a null stream or
					// any exception, so callers cannot tell these cases apart.
					if (!AppContext.isErrorPayload(content)) {
						inputStream = new ByteArrayInputStream(content);
					} else {
						return null;
					}
				} catch(Exception e) {
					Logger.error(e);
					try {
						inputStream.close();
					} catch (Exception closeError) {
						Logger.error(closeError);
					}
					return projectLockInfo;
				}
				// If buffering throws, the original stream is closed and no lock info is
				// returned instead of parsing a partly consumed stream.
				projectLockInfo = new ProjectLockInfoParser().parse(inputStream);
			}
		} catch (Exception e) {
			Logger.error(e);
			return projectLockInfo;
		}
		return projectLockInfo;
	}

}
