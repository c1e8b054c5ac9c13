/*
 * Fetches a session's permission data for a project and parses the Permission element of the XML
 * reply into ReportData. Any thrown error is logged and gives null. A missing connection, a null
 * reply stream or a reply without a Permission element also give null.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;
import app.topics.DiagramTopicFactory;
import app.connection.ServerConnection;
import app2.report.ReportData;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class PermissionClient {
	 
	public ReportData fetchPermission(String sessionId, RepositoryConnection rc, String twProjectId) {
		Hashtable args = new Hashtable();
		args.put("actionType", "76");
		args.put("sessionId", sessionId);
		// twProjectId must be non-null. Hashtable throws on a null value here, before the try, so
		// that exception reaches the caller.
		args.put("twProjectID", twProjectId);


		ServerConnector conn = ConnectionHolder.createConnectionFor(rc);
		ServerConnection serverConnection = conn.getConnection();
		if(serverConnection != null){
			XmlDocument2 xmlDoc = new XmlDocument2();
			// Stays false if posting or parsing throws, so the document is closed only after a
			// successful parse.
			boolean nClose = false;
			try {
				InputStream in= serverConnection.post(rc.getWorkspace(), args);
				if(in == null)
					return null;
				XmlElement root = xmlDoc.parse(in).getRoot();
				nClose = true;
				XmlElement child = root.getChild("Permission", 0);
				if(child == null){
					return null;
				}
				return DiagramTopicFactory.parsePermission(child);
			} catch (Throwable e) {
				Logger.logThrowable(e);
			} finally {
				if(nClose){
					xmlDoc.close();
				}
			}
			
			
		}
		return null;
	}
}
