package app.teamwork3;

import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.model8.BaseItem;
import app.vcs.sync.RepositoryConnection;
import license.codec.Base64Codec;

/**
 * Changes the password of the connection's user (action 29). The passwords go Base64-encoded,
 * which the "base64" flag tells the server. The result is enabled when the server reports success;
 * its label is the server's error message.
 */
public class ResetPasswordAction implements TeamworkConstants {

	public BaseItem send(String sessionId, String contextPath, RepositoryConnection connection,
			String newPassword, String oldPassword) {
		if (sessionId == null) {
			return null;
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("actionType", actionCode29);
		params.put("sessionId", sessionId);
		if (connection.getUserName() != null) {
			params.put("userId", connection.getUserName());
		}
		if (newPassword != null) {
			params.put("password", Base64Codec.encode(newPassword.getBytes()));
		}
		if (oldPassword != null) {
			params.put("oldPassword", Base64Codec.encode(oldPassword.getBytes()));
		}
		params.put("base64", "true");
		ServerConnection server = ConnectionHolder.createConnectionFor(connection).getConnection();
		if (server == null) {
			return null;
		}
		InputStream in = server.request(connection.getWorkspace(), params);
		return in == null ? null : new GeneralResultHandler().parseStream(in);
	}
}
