/*
 * Sends a conflict-check request for a project's versioned items and decodes the server's answer.
 * The request is serialized to XML and posted as the body of an action request keyed by session
 * id; the whole response is buffered in memory and then decoded with ConflictResultCodec.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.ConflictCheckCodec;
import app.checkin.serial.ConflictCheckRequest;
import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.ConflictResultCodec;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.tree5.FileUtils;
import app.util.Logger;
import app.filetree2.VersionedItem;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;

public class RequestSender implements TeamworkConstants {

	public ConflictCheckResult sendRequest(String sessionId,
			ServerContext connectionInfo, String projectId,
			VersionedItem[] entries, boolean confirm) {

		ConflictCheckResult result = null;

		ConflictCheckRequest request = new ConflictCheckRequest();
		request.setProjectId(projectId);
		request.setUpdates(entries);
		request.setCheckUpdateValues(confirm);

		// getBytes uses the platform default charset to encode the XML body.
		String xmlString = new ConflictCheckCodec().serialize(request);

		Hashtable table = new Hashtable();
		table.put("actionType", "57");
		table.put("sessionId", sessionId);

		ServerFactory holder = ServerFactoryHolder
				.getFactoryFor(connectionInfo);
		// A missing connection for the context yields a null result.
		ServerConnection lFactory = holder.getFactory();
		if (lFactory == null) {
			return null;
		}
		InputStream lStream = lFactory.sendWithBody(connectionInfo
				.getSessionKey(), table, new ByteArrayInputStream(xmlString
				.getBytes()));

		// A null response stream or a failure while copying it gives null; once copying starts,
		// the stream is closed in every case.
		if (lStream != null) {
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			try {
				FileUtils.copyStream(lStream, bOut);
			} catch (IOException e) {
				Logger.logException(e);
				return null;
			} finally {
				try {
					lStream.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
			// The response is fully buffered before decoding, so the server stream is already
			// closed when the codec reads.
			byte[] in = bOut.toByteArray();
			if (in != null) {
				ByteArrayInputStream in1 = new ByteArrayInputStream(in);
				result = new ConflictResultCodec().read(in1);
			}
		}
		return result;
	}
}
