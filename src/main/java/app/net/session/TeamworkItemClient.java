/*
 * Posts the project id, twId file path and revision with the session id, then turns the string
 * reply into a TwFileValueResult with TwFileValueResultCodec.
 */
package app.net.session;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.TwFileValueResult;
import app.checkin.serial.TwFileValueResultCodec;

public class TeamworkItemClient implements TeamworkConstants {
	public TwFileValueResult getTeamworkItem(String sessionId, ServerContext context, String projectId, String filePath, int revision) {
		Hashtable headers = new Hashtable();
		headers.put("actionType", "60");
		headers.put("sessionId", sessionId);
		headers.put("projectId", projectId);
		headers.put("twId", filePath);
		// The revision is sent as decimal text, so 4 becomes "4".
		headers.put("version", String.valueOf(revision));
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		String response = con.postString(context.getUrl(), headers);
		return new TwFileValueResultCodec().fromXml(response);
	}
}
