/*
 * Creates a project from an import. importProject packs an optional serialized ProjectStruct and
 * the optional file's bytes into a ZipArchive, posts the archive, buffers the reply and decodes it
 * with GeneralServerResultCodec. A reply that ProjectFiles recognizes as the compacting message
 * instead returns a ServerResult carrying that error. Once the archive exists, finally cleans it
 * up on every path.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.util.Logger;
import app.checkin.serial.GeneralServerResultCodec;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectStructSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.ServerResult;
import app.checkin.serial.TeamworkConstants;
import teamwork.update.ProjectFiles;

public class ProjectImportClient implements TeamworkConstants {
	public ServerResult importProject(String sessionId, ServerContext context, ProjectStruct projectStruct, File file) {
		Logger.debug("CreateProjectByImport ");
		if (sessionId == null) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "22");
		headers.put("sessionId", sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		Logger.debug("CreateProjectByImport 11");
		if (con == null) {
			return null;
		}
		ZipArchive zip = new ZipArchive();
		try {
			if (projectStruct != null) {
				ProjectStructSerializer pss = new ProjectStructSerializer();
				Logger.debug("1 : " + pss.toXmlString(projectStruct));
				// Stored under the entry name "ProjectStruct". The file follows under its own
				// name, so the archive holds zero, one or two entries.
				zip.addBytes("ProjectStruct", pss.toBytes(projectStruct));
			}
			Logger.debug("CreateProjectByImport 1");
			byte[] projectData = null;
			if (file != null) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					// The buffer is sized from available(). The file's entry is added only after
					// this read succeeds; a read failure returns null before anything is sent.
					projectData = new byte[fis.available()];
					fis.read(projectData);
					fis.close();
				} catch (IOException e1) {
					Logger.debug(e1);
					try {
						fis.close();
					} catch (Exception e2) {
						
					}
					return null;
				}
			}
			Logger.debug("CreateProjectByImport 2");
			if (projectData != null) {
				zip.addBytes(file.getName(), projectData);
			}
			Logger.debug("CreateProjectByImport 3");
			InputStream responseStream = con.postStream(context.getUrl(), headers, zip.openStream());
			if (responseStream != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					FileUtils.copyStream(responseStream, baos);
				} finally {
					responseStream.close();
				}
				byte[] responseData = baos.toByteArray();
				baos.close();
				// checks if the repository is compacting
				if (ProjectFiles.isCompactingMessage(responseData)) {
					ServerResult sr = new ServerResult();
					sr.setErrorMessage("Compacting repository, operation is not allowed.");
					return sr;
				}
				InputStream bais = new ByteArrayInputStream(responseData);
				GeneralServerResultCodec csaeru = new GeneralServerResultCodec();
				return csaeru.read(bais);
			} else {
				Logger.debug("CreateProjectByImport 4");
			} 
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			zip.cleanup();
		}
		return null;
	}
}
