/*
 * Fetches a project by posting the serialized RevisionItem2 and saving the reply to a temporary
 * file. If ProjectFiles reports that file as the compacting message, a ProjectInfo holding only
 * that error is returned. Otherwise the file is read as a zip: the "getProject" entry decodes into
 * the ProjectInfo, and the "Data_File" entry is attached as its stream. Once the try block is
 * entered, finally closes the streams, cleans up the archive and deletes the temporary file,
 * including on the early return.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.util.Logger;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectInfoCodec;
import app.checkin.serial.ProjectInfoSerializer;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.UserSession;
import teamwork.update.ProjectFiles;

public class ProjectDownloadClient implements TeamworkConstants {
	public ProjectInfo downloadProject(RevisionItem2 rvi, String sessionId, ServerContext context) {
		if((rvi == null) || (sessionId == null)) {
			return null;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "13");
		headers.put("sessionId", sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			return null;
		}
		// Stays null if the zip has no "getProject" entry or an exception is thrown, since
		// exceptions are only logged at debug level.
		ProjectInfo result = null;
		ProjectInfoSerializer pis = new ProjectInfoSerializer();
		byte[] body = pis.toXmlString(rvi).getBytes();
		InputStream is = con.postStream(context.getUrl(), headers, new ByteArrayInputStream(body));
		if(is == null) {
			return null;
		}
		
		File outFile = null;
		FileOutputStream fos = null;
		ZipArchive zip = null;
		FileInputStream fis = null;
		try {
			outFile = File.createTempFile("vpts_gp", "");
			fos = new FileOutputStream(outFile);
			FileUtils.copyStream(is, fos);
			fis = new FileInputStream(outFile);
			
			// checks if the repository is compacting
			if (ProjectFiles.isCompactingFile(outFile)) {
				UserSession us = new UserSession();
				String error = "Compacting repository, operation is not allowed.";
				us.setError(error);
				result = new ProjectInfo();
				result.setErrorMessage(error);
				return result;
			}
			
			zip = new ZipArchive(fis);
			ArchiveEntry freEntry = zip.findEntry("getProject");
			if(freEntry != null) {
				ProjectInfoCodec pic = new ProjectInfoCodec();
				result = pic.read(freEntry.openStream());
			}
			freEntry = zip.findEntry("Data_File");
			// The data stream is attached only when a ProjectInfo was decoded, so a zip with
			// "Data_File" but no "getProject" still yields null.
			if((freEntry != null) && (result != null)) {
				result.setStream(freEntry.openStream());
			}
		} catch(Exception e) {
			Logger.debug(e);
		} finally {
			if(fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
			if (zip != null) {
				zip.cleanup();
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
			try {
				is.close();
			} catch (IOException e) {
				Logger.error(e);
			}
			if (outFile != null) {
				outFile.delete();
			}
		}
		return result;
	}
}
