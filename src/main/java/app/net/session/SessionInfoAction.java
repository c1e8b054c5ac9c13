/*
 * Asks the server for update information about a revision item as action type 16, with the session
 * id as a parameter and the item serialized to XML as the body. The streamed reply is parsed by
 * CheckUpdateCodec into a CheckUpdateInfo. Null is returned for a null item or session, a missing
 * connection or a missing reply stream.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.CheckUpdateCodec;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.ProjectInfoSerializer;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.connection.ServerConnection;
import app2.cbh.ServerFactory;
import app.util.Logger;

public class SessionInfoAction
implements TeamworkConstants
{
	public CheckUpdateInfo fetchSessionInfo(RevisionItem2 item, String sessionId, ServerContext context)
	{
		// Runs before the null check, so a null session id is logged as "null".
		Logger.debug(" sessionId " + sessionId);
		if (item == null || sessionId == null) {
			return null;
		}
		CheckUpdateInfo info = null;
		Hashtable pars = new Hashtable();
		pars.put("actionType", "16");
		pars.put("sessionId", sessionId);

		ServerFactory fac = ServerFactoryHolder.getFactoryFor(context);
		ServerConnection mqsc = fac.getConnection();
		if (mqsc == null) {
			return null;
		}
		if (item != null) {
			// getBytes() uses the platform default charset.
			InputStream in = new ByteArrayInputStream(new ProjectInfoSerializer().toXmlString(item).getBytes());
			InputStream postResult = mqsc.postForStream(context.getUrl(), pars, in);
			if (postResult != null) {
				CheckUpdateCodec wrapper = new CheckUpdateCodec();
				info = wrapper.parse(postResult);
			}
		}
		return info;
	}
}
