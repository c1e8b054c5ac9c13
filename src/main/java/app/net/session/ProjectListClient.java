/*
 * Fetches the project list by posting only the session id, then parses the string reply with
 * ProjectListSerializer into a RevisionList.
 */
package app.net.session;

import java.util.Hashtable;

import app.connection.ServerConnection;
import app.util.Logger;
import app.checkin.serial.ProjectListSerializer;
import app.checkin.serial.RevisionList;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class ProjectListClient implements TeamworkConstants {
	public RevisionList listProjects(String sessionId, ServerContext context) {
		if(sessionId == null) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "12");
		headers.put("sessionId", sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			Logger.debug("Cannot get connection.");
			return null;
		}
		String ecc = con.postString(context.getUrl(), headers);
		// The compacting message, a null reply, the literal "false" and an unparseable reply all
		// end in null, so the return value alone does not tell these cases apart.
		if("Compacting repository, operation is not allowed.".equals(ecc)) {
			Logger.debug("Compacting repository, operation is not allowed.");
			return null;
		}
		if((ecc == null) || ("false".equals(ecc))) {
			Logger.debug("Get List fail");
			return null;
		}
		ProjectListSerializer plser = new ProjectListSerializer();
		RevisionList resultlol = plser.readString(ecc); 
		if(resultlol == null) {
			Logger.debug("Get List fail");
			return null;
		} else {
			return resultlol;
		}
	}
}
