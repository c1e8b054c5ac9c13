/*
 * Downloads a project revision's data file with action type 51. The revision is sent as XML from
 * ProjectInfoXmlCodec, and the Data_File entry of the reply archive is written to the local file.
 * The returned BaseItem is enabled only when that entry was found, and its label is set only when
 * there is no connection.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.db.FileUtils;
import app.model8.BaseItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class ProjectFileDownloader implements TeamworkConstants {

	public BaseItem downloadProjectFile(Revision revision, String sessionId, RepositoryConnection repository, File localFile, String extension) {
		// A null revision or session returns null rather than a BaseItem, so callers have to
		// handle both null and a disabled result.
		if (revision == null || sessionId == null) {
			return null;
		}
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "51");
		args.put("sessionId", sessionId);
		args.put("extension", extension);
		ServerConnector connectionHolder = ConnectionHolder.createConnectionFor(repository);
		ServerConnection serverConnection = connectionHolder.getConnection();
		BaseItem result = new BaseItem();
		if (serverConnection == null) {
			result.setLabel("TWKVPTSGetFile connection == null");
			return result;
		}
		ProjectInfoXmlCodec xmlCodec = new ProjectInfoXmlCodec();
		String projectInfoXml = xmlCodec.toXml(revision);
		// getBytes encodes the revision XML with the platform default charset.
		InputStream inputStream = serverConnection.post(repository.getWorkspace(), args, new ByteArrayInputStream(projectInfoXml.getBytes()));
		// A null reply stream, or an archive error that is logged as a warning, leaves a result
		// with enabled false and no label.
		if (inputStream != null) {
			try {
				ZipArchive archive = new ZipArchive(inputStream);
				try {
					ArchiveEntry entry = archive.findEntry("getProject");
					if (entry != null) {
					}
					entry = archive.findEntry("Data_File");
					if (entry != null) {
						result.setEnabled(true);
						FileUtils.writeStreamToFile(entry.openStream(), localFile);
					}
				} finally {
					archive.cleanup();
				}
			} catch (Exception e) {
				Logger.warn(e);
			}
		}
		return result;
	}

}
