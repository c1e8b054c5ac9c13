/*
 * Requests a session's project information and parses the whole XML reply root into a DiagramInfo.
 * Every failure ends in a ServerException: no connection, a null reply stream, a reply without
 * success true, or any parse or I/O error. The document and stream are closed in finally, with
 * close errors ignored.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.diagram.DiagramInfo;
import app.topics.DiagramTopicFactory;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectInfoClient {
	

	public DiagramInfo fetchProjectInfo(String elemId, RepositoryConnection project) throws ServerException {

		Hashtable args = new Hashtable();
		args.put("actionType", "66");
		// elemId is sent as the session id and must be non-null for the Hashtable.
		args.put("sessionId", elemId);

		ServerConnector conn = ConnectionHolder.createConnectionFor(project);
		ServerConnection sc = conn.getConnection();
		if (sc != null) {
			XmlDocument2 xmlDoc = null;
			InputStream in = null;
			try {
				xmlDoc = new XmlDocument2();
				in = sc.post(project.getWorkspace(), args);
				// A null stream is reported with the same message as a missing connection.
				if (in == null) {
					throw ServerException.communicationError(new Throwable("Cannot get client connection"));
				}
				XmlElement root = xmlDoc.parse(in).getRoot();
				// An absent success attribute counts as failure.
				if (!root.getBoolean("success", false)) {
					throw ServerException.communicationError(new Throwable(
							"Server return not success"));
				}
				
				return DiagramTopicFactory.parseDiagramInfo(root);
			} catch (ServerException ex) {
				// ServerExceptions pass through unchanged, while any other throwable is wrapped
				// below.
				throw ex;
			} catch (Throwable ex) {
				throw ServerException.communicationError(ex);
			} finally {
				if (xmlDoc != null) {
					try {
						xmlDoc.close();
					} catch (Throwable ignored) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		throw ServerException.communicationError(new Throwable(
				"Cannot get client connection"));
	}
}
