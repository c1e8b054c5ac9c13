package app.teamwork3;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.util.Logger;

/**
 * Tells the server that a pattern synchronization of the session is still alive (action 56). A
 * failed post is only logged.
 */
public class SyncPatternAliveAction implements TeamworkConstants {

	public void open(String sessionId, ServerSessionInfo location) {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("actionType", actionCode56);
		params.put("sessionId", sessionId);
		ServerConnection connection = ConnectionHolder.createConnection(location.getHost(),
				location.getProtocol(), location.getToken()).getConnection();
		if (connection == null || !connection.postCheck(location.getServerUrl(), params)) {
			Logger.warn(getClass().getName() + " : sync pattern alive message failed.");
		}
	}
}
