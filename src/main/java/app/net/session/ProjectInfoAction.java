/*
 * Sends a revert-revision request as action type 62. The RevertRevisionInfo is written to XML by
 * RevertRevisionInfoCodec and posted with the session and project id. The text reply is parsed by
 * RevertRevisionResultCodec into the returned result.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;

import app.checkin.serial.RevertRevisionInfo;
import app.checkin.serial.RevertRevisionInfoCodec;
import app.checkin.serial.RevertRevisionResult;
import app.checkin.serial.RevertRevisionResultCodec;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class ProjectInfoAction
implements TeamworkConstants {
	/**
	 * Posts action 62 with the revert info as XML. Returns null when there is no connection or an IOException occurs.
	 */
	public RevertRevisionResult fetchProjectInfo(String sessionId, ServerContext context, String projectId, RevertRevisionInfo revertInfo) {
		RevertRevisionResult result = null;

		Hashtable pars = new Hashtable();
		pars.put("actionType", "62");
		pars.put("sessionId", sessionId);
		pars.put("projectId", projectId);

		ByteArrayInputStream in = null;
		try {
			RevertRevisionInfoCodec wrapper = new RevertRevisionInfoCodec();
			String xml = wrapper.toXml(revertInfo);
			in = new ByteArrayInputStream(xml.getBytes());
			ServerFactory fac = ServerFactoryHolder.getFactoryFor(context);
			ServerConnection mqsc = fac.getConnection();
			if (mqsc == null) {
				// The finally block still runs on this early return, so the request stream is
				// closed here too.
				return null;
			}
			String postResult = mqsc.postForText(context.getUrl(), pars, in);
			in.close();

			// Only IOException is caught; anything else thrown while posting or parsing propagates
			// to the caller.
			RevertRevisionResultCodec commentWrapper = new RevertRevisionResultCodec();
			result = commentWrapper.fromXml(postResult);
		} catch (IOException e) {
			Logger.debugException(e);
		} finally {
			// in is still null only when serializing the info threw before the stream was created.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					Logger.debugException(e);
				}
		}
		return result;
	}
}
