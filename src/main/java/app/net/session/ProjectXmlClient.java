/*
 * Retrieves one file's content at a revision. A request with project id, twId path and version
 * returns a zip whose "xmlString" entry TwFileContentCodec parses into a FileServerResult. The
 * "Data_File" entry is copied to a new temporary file, which is attached to that result. All three
 * streams are closed in finally.
 */
package app.net.session;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.util.Logger;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.TwFileContentCodec;

public class ProjectXmlClient implements TeamworkConstants {
	public FileServerResult getProjectXml(String sessionId, ServerContext context, String projectName, String filePath, int revision) {
		Hashtable headers = new Hashtable();
		headers.put("actionType", "58");
		headers.put("sessionId", sessionId);
		headers.put("projectId", projectName);
		headers.put("twId", filePath);
		headers.put("version", String.valueOf(revision));
		ServerConnection sc = ServerFactoryHolder.getFactoryFor(context).getConnection();
	
		FileServerResult fsr = null;
		InputStream responseStream = null;
		InputStream xmlStream = null;
		InputStream dataStream = null;
		try {
			responseStream = sc.getStream(context.getUrl(), headers);
			ZipArchive zip = new ZipArchive(responseStream);
			ArchiveEntry entry = zip.findEntry("xmlString");
			// Without an "xmlString" entry nothing is parsed, and the method returns null.
			if(entry != null) {
				xmlStream = entry.openStream();
				fsr = new TwFileContentCodec().parseXml(xmlStream);
				entry = zip.findEntry("Data_File");
				dataStream = entry.openStream();
				File dataFile = File.createTempFile("vpts_gtfc", "");
				FileUtils.copyToFile(dataStream, dataFile);
				fsr.setFile(dataFile, true);
			}
			zip.cleanup();
		} catch(Exception e) {
			// Any failure is logged, and the result is returned as far as it got; for example, the
			// XML may be parsed but no file attached if the copy fails.
			Logger.error(e);
		} finally {
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
			if (xmlStream != null) {
				try {
					xmlStream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
		}
		return fsr;
	}
}
