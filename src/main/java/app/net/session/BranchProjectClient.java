/*
 * Sends the session, project and branch project ids as headers through getStream to the context's
 * URL. The reply is decoded with DeleteBranchCodec into a DeleteBranchResult.
 */
package app.net.session;

import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.checkin.serial.DeleteBranchCodec;
import app.checkin.serial.DeleteBranchResult;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class BranchProjectClient implements TeamworkConstants {
	public DeleteBranchResult getBranchProject(String sessionId,
			ServerContext context, String projectId, String branchProjectId) {
		Hashtable headers = new Hashtable();
		headers.put("actionType", "48");
		headers.put("sessionId", sessionId);
		headers.put("projectId", projectId);
		headers.put("branchProjectId", branchProjectId);
		// Stays null when no connection or no response stream is available, so callers must handle
		// a null result.
		DeleteBranchResult result = null;
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if (con != null) {
			InputStream is = con.getStream(context.getUrl(), headers);
			if(is != null) {
				result = new DeleteBranchCodec().readResult(is);
			}
		}
		return result;
	}
}
