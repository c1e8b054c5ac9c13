/*
 * Requests a report by posting the serialized RevisionItem2 with the session id. It returns the
 * server's string reply unchanged, or null when an argument is null or no connection is available.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.checkin.serial.ProjectInfoSerializer;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class ReportClient implements TeamworkConstants {
	public String requestReport(String sessionId, ServerContext context, RevisionItem2 rvi) {
		if((rvi == null) || (sessionId == null)) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "18");
		headers.put("sessionId", sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			return null;
		}
		if(rvi != null) {
			ProjectInfoSerializer pis = new ProjectInfoSerializer();
			// postForString sends the XML bytes as the request body and returns the reply as text.
			return con.postForString(context.getUrl(), headers, new ByteArrayInputStream(pis.toXmlString(rvi).getBytes()));
		}
		return null;
	}
}
