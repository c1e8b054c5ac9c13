/*
 * Queries the server for available disk space with action type 91 and decodes the reply through
 * DiskSpaceXmlCodec. The repository comes from the manager's current connection.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.sync2.TeamworkManager;
import app.vcs.sync.RepositoryConnection;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class DiskSpaceRequest implements TeamworkConstants {

	private final TeamworkManager session;

	public DiskSpaceRequest(TeamworkManager session) {
		this.session = session;
	}

	public DiskSpaceInfo fetchDiskSpace(String sessionId) {
		RepositoryConnection repository = (RepositoryConnection) session.getConnection().getRepository();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "91");
		args.put("sessionId", sessionId);
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		ServerConnection serverConnection = connectionHolder.getConnection();
		InputStream in = null;
		try {
			in = serverConnection.request(repository.getWorkspace(), args);
			DiskSpaceXmlCodec codec = new DiskSpaceXmlCodec();
			return codec.parse(in);
		} catch (Throwable t) {
			Logger.error(t);
			return new DiskSpaceInfo(Long.MAX_VALUE, null);
		} finally {
			// The stream is closed only after the return value is computed, and a failure to close
			// it is only logged.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
	}

}
