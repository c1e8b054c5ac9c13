/*
 * Posts the project id and revision with the session id, then parses the string reply with
 * TwFileValuesCodec into a TwFileValuesResponse.
 */
package app.net.session;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.TwFileValuesCodec;
import app.checkin.serial.TwFileValuesResponse;

public class ProjectVersionInfoClient implements TeamworkConstants {
	public TwFileValuesResponse getVersionInfo(String sessionId, ServerContext context, String projectId, int revision) {
		Hashtable headers = new Hashtable();
		headers.put("actionType", "59");
		headers.put("sessionId", sessionId);
		headers.put("projectId", projectId);
		headers.put("version", String.valueOf(revision));
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if (con == null) {
			return null;
		}
		// The string reply goes to the parser unchanged, with no compacting-message check as in
		// several other clients.
		String response = con.postString(context.getUrl(), headers);
		return new TwFileValuesCodec().parseXml(response);
	}
}
