/*
 * Downloads a document template into a local file with action type 9, using the session of the
 * first server entry in the context. The date argument sends the caller's last-modified time along
 * with the template id.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.db.FileUtils;
import app.vcs.sync.ServerInfo;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class DocTemplateDownloader implements TeamworkConstants {

	private AppContext context;

	public DocTemplateDownloader(AppContext context) {
		this.context = context;
	}

	public boolean downloadDocTemplate(String docTemplateId, long lastModified, File file) {
		// Item 0 must be a ServerInfo, or the cast throws before any request is made. Without a
		// session project the method returns false and sends no request.
		ServerInfo serverInfo = (ServerInfo) context.getItems().get(0);
		ServerSessionInfo serverSessionInfo = serverInfo.getProject();
		if (serverSessionInfo == null) {
			return false;
		}
		String sessionId = serverSessionInfo.getSessionId();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "9");
		args.put("sessionId", sessionId);
		args.put("docTemplateId", docTemplateId);
		args.put("date", String.valueOf(lastModified));
		ServerConnector connectionHolder = ConnectionHolder.createConnection(serverSessionInfo.getHost(), serverSessionInfo.getProtocol(), serverSessionInfo.getToken());
		ServerConnection serverConnection = connectionHolder.getConnection();
		InputStream dataStream = null;
		try {
			dataStream = serverConnection.request(serverSessionInfo.getServerUrl(), args);
			// true is returned only after the whole stream was written to the file. A write
			// failure is logged as a warning, and a null stream gives false; request or close
			// failures are logged as errors and also give false.
			if (dataStream != null) {
				try {
					FileUtils.writeStreamToFile(dataStream, file);
					return true;
				} catch (Exception e) {
					Logger.warn(e);
				} finally {
					dataStream.close();
				}
			}
			return false;
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
	}

}
