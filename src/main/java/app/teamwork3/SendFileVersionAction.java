package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import teamwork.ui.ItemType;

/**
 * Logs a checkout of the project at the version on the server (action 17): the project's info
 * goes as the request body. Nothing is sent without a session, a project or a connection.
 */
public class SendFileVersionAction implements TeamworkConstants {

	public void send(String sessionId, ItemType repository, Revision project, int version, boolean force) {
		if (sessionId == null || project == null) {
			return;
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("actionType", actionCode17);
		params.put("sessionId", sessionId);
		params.put(versionKey, Integer.toString(version));
		params.put("isLogCheckout", Boolean.toString(force));
		RepositoryConnection connection = (RepositoryConnection) repository;
		ServerConnection server = ConnectionHolder.createConnectionFor(connection).getConnection();
		if (server != null) {
			server.post(connection.getWorkspace(), params,
					new ByteArrayInputStream(new ProjectInfoXmlCodec().toXml(project).getBytes()));
		}
	}
}
