/*
 * Fetches one version of a project through getStream, with headers carrying the project id and
 * version number. The reply is read as a zip: "getProject" decodes into a ProjectInfo, and
 * "Data_File" becomes its stream.
 */
package app.net.session;

import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.util.Logger;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectInfoCodec;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class ProjectVersionClient implements TeamworkConstants {
	public ProjectInfo getProjectForVersion(String sessionId, ServerContext context, String twProjectName, int version) {
		if((sessionId == null) || (twProjectName == null)) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "36");
		headers.put("sessionId", sessionId);
		headers.put("projectId", twProjectName);
		// The version is sent as decimal text, so 12 becomes "12".
		headers.put("version", String.valueOf(version));
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			return null;
		}
		ProjectInfo result = null;
		InputStream is = con.getStream(context.getUrl(), headers);
		if(is == null) {
			return result;
		}
		try {
			ZipArchive zip = new ZipArchive(is);
			ArchiveEntry freEntry = zip.findEntry("getProject");
			if(freEntry != null) {
				ProjectInfoCodec pic = new ProjectInfoCodec();
				result = pic.read(freEntry.openStream());
			}
			freEntry = zip.findEntry("Data_File");
			if((freEntry != null) && (result != null)) {
				result.setStream(freEntry.openStream());
			}
		} catch(Exception e) {
			Logger.debug(e);
		} finally {
			try {
				is.close();
			} catch(Exception e) {
				Logger.debug(e);
			}
		}
		return result;
	}
}
