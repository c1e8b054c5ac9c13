/*
 * Loads project details by posting the serialized RevisionItem2 with the session id and an
 * "extension" header holding tempDir. The reply is read directly as a zip: the "getProject" entry
 * decodes into a FileContent through FileContentCodec, and the "Data_File" entry is attached as
 * its stream.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.util.Logger;
import app.checkin.serial.FileContent;
import app.checkin.serial.FileContentCodec;
import app.checkin.serial.ProjectInfoSerializer;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class ProjectLoader implements TeamworkConstants {
	public FileContent loadProjectDetails(RevisionItem2 rvi, String sessionId, ServerContext context, String tempDir) {
		if((rvi == null) || (sessionId == null)) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "51");
		headers.put("sessionId", sessionId);
		headers.put("extension", tempDir);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			return null;
		}
		FileContent result = null;
		ProjectInfoSerializer pis = new ProjectInfoSerializer();
		byte[] body = pis.toXmlString(rvi).getBytes();
		InputStream is = con.postStream(context.getUrl(), headers, new ByteArrayInputStream(body));
		if(is == null) {
			// result is still null here, so a missing stream returns null like the other failure
			// paths.
			return result;
		}
		try {
			ZipArchive zip = new ZipArchive(is);
			ArchiveEntry freEntry = zip.findEntry("getProject");
			if(freEntry != null) {
				FileContentCodec fcc = new FileContentCodec();
				result = fcc.read(freEntry.openStream());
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
			} catch(Exception ex) {
				Logger.debug(ex);
			}
		}
		// Null when no "getProject" entry exists or an exception was logged. A decoded FileContent
		// without a "Data_File" entry is returned without a stream.
		return result;
	}
}
