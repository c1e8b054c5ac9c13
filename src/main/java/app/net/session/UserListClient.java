/*
 * Fetches the user list. The reply is buffered and checked against the compacting message;
 * otherwise it is read as a zip in which each entry is parsed by UserInfoXml into a UserInfo. A
 * FileContentsResult is returned on every path. success is set to true only after the entries were
 * read, while the compacting case sets the error message instead.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.util.Logger;
import app.checkin.serial.FileContentsResult;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.checkin.serial.UserInfo;
import app.checkin.serial.UserInfoXml;
import teamwork.update.ProjectFiles;

public class UserListClient implements TeamworkConstants {
	public FileContentsResult listUsers(String sessionId, ServerContext context) {
		FileContentsResult fcr = new FileContentsResult();
		if(sessionId == null) {
			return fcr;
		}
		Hashtable headers = new Hashtable();
		headers.put("actionType", "20");
		headers.put("sessionId", sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			Logger.info("Cannot get connection.");
			return fcr;
		}
		InputStream usersData = con.getStream(context.getUrl(), headers);
		if(usersData == null) {
			return fcr;
		}
		try {
			Logger.debug("GetUserList 1");
			ZipArchive za = null;
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				FileUtils.copyStream(usersData, baos);
			} finally {
				usersData.close();
			}
			byte []dat = baos.toByteArray();
			baos.close();
			
			// checks if the repository is compacting
			if (ProjectFiles.isCompactingMessage(dat)) {
				String error = "Compacting repository, operation is not allowed.";
				fcr.setErrorMessage(error);
				// Setting usersData to null skips the zip parsing below, so the result keeps only
				// the error.
				usersData = null;
			} else {
				// continue only if no compacting has appear
				ByteArrayInputStream bais = new ByteArrayInputStream(dat);
				// Clearing the local reference leaves the byte array reachable only through the
				// new stream.
				dat = null;
				usersData = bais;
			}
			
			ArchiveEntry[] entries = null;
			if(usersData != null) {
				Logger.debug("GetUserList 2");
				za = new ZipArchive(usersData);
				entries = za.getEntries();
				UserInfoXml serializer = new UserInfoXml();
				Vector v = new Vector();
				if(entries != null) {
					for(int ndx = 0; ndx < entries.length; ndx++) {
						ArchiveEntry currEntry = entries[ndx];
						InputStream is = currEntry.openStream();
						UserInfo currUsere = serializer.readStream(is);
						// Entries the serializer cannot read as a user are skipped, so an archive
						// with no readable entries still succeeds with an empty array.
						if(currUsere != null) {
							v.add(currUsere);
						}
					}
				}
				Logger.debug("GetUserList 3");
				UserInfo[] result = new UserInfo[v.size()];
				v.toArray(result);
				fcr.setItems(result);
				fcr.setSuccess(true);
			}
		} catch(Exception e) {
			// A failure is logged at debug level, and the result is returned without success set.
			Logger.debug(e);
		}
		return fcr;
	}
}
