/*
 * Lists the check-in revisions of a project. The reply to a request carrying the session and
 * project id is buffered fully and checked against the compacting message. Otherwise it is parsed
 * by CheckinLogCodec into a CheckinLogResponse.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.checkin.serial.CheckinLogCodec;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import teamwork.update.ProjectFiles;

public class RevisionListClient implements TeamworkConstants {
	public CheckinLogResponse listRevisions(String sessionId, ServerContext context, String projectId) {
		if ((sessionId == null) || (projectId == null)) {
			return null;
		}

		Hashtable headers = new Hashtable();
		headers.put("actionType", "35");
		headers.put("sessionId", sessionId);
		headers.put("projectId", projectId);

		ServerConnection sc = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if (sc != null) {
			InputStream infoStream = sc.getStream(context.getUrl(), headers);
			// Null is returned when an argument is null, no connection or stream is available, or
			// reading the reply fails.
			if (infoStream != null) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					FileUtils.copyStream(infoStream, baos);
					byte[] infoBytes = baos.toByteArray();
					infoStream.close();
					baos.close();
					// checks if the repository is compacting
					if (ProjectFiles.isCompactingMessage(infoBytes)) {
						// This message is passed through LanguageManager, so the error placed in
						// the response is translated.
						String error = "Compacting repository, revisions information cannot be retrieved from server.";
						LanguageManager lm = LanguageManager.getInstance();
						error = lm.translate(error);
						CheckinLogResponse clr = new CheckinLogResponse();
						clr.setErrorMessage(error);
						return clr;
					} 
					// Buffering lets the bytes be inspected for the compacting message and then
					// parsed again from the start.
					infoStream = new ByteArrayInputStream(infoBytes);
				} catch (Exception e) {
					Logger.error(e);
					try {
						infoStream.close();
					} catch (Exception ignored) {
					}
					return null;
				}
				CheckinLogCodec pic = new CheckinLogCodec();
				return pic.parseXml(infoStream);
			}
		}
		return null;
	}
}
