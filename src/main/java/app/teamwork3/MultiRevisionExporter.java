/*
 * Exports several revisions of a project to local files by sending one action-type 50 request per
 * revision and merging the replies. exportRevision builds the XML with ExportRevisionsXmlBuilder
 * and posts it, and ExportRevisionsResponseParser writes the zip entries under the backup
 * directory. Slot i of each merged array belongs to revisionNumbers[i].
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.model8.FileSelection2;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import app.util.Logger;

public class MultiRevisionExporter implements TeamworkConstants {

	public FileSelection2 exportRevisions(String sessionId, RepositoryConnection repository, File backupLocationDir, ProjectItem projectItem, int[] revisionNumbers) {
		int count = revisionNumbers.length;
		FileSelection2[] singleSelections = new FileSelection2[count];
		// Requests run one at a time in array order. The first reply with a non-blank error is
		// returned as is, so later revisions are not requested, and files from earlier ones stay
		// on disk.
		for (int i = 0; i < count; i++) {
			int revision = revisionNumbers[i];
			// A null return from exportRevision (no connection) is passed on; callers report it as a
			// failed export.
			FileSelection2 singleSelection = exportRevision(sessionId, repository, backupLocationDir, projectItem, new int[] {revision});
			// Null also comes from the parser when unpacking a reply throws.
			if (singleSelection == null) {
				return null;
			}
			String error = singleSelection.getError();
			if (error != null && !error.trim().equals("")) {
				return singleSelection;
			}
			singleSelections[i] = singleSelection;
		}
		File[] backups = new File[count];
		File[] targets = new File[count];
		File[] sources = new File[count];
		File[] extras = new File[count];
		// Only the first file of each category is kept per revision, and a category missing from a
		// reply leaves a null slot. Example: revisions {3, 5} where 5 has no gcs entry give extras
		// {file of 3, null}.
		for (int i = 0; i < count; i++) {
			FileSelection2 selection = singleSelections[i];
			File[] files = selection.getBackups();
			if (files != null && files.length > 0) {
				backups[i] = files[0];
			}
			files = selection.getTargets();
			if (files != null && files.length > 0) {
				targets[i] = files[0];
			}
			files = selection.getSources();
			if (files != null && files.length > 0) {
				sources[i] = files[0];
			}
			files = selection.getExtras();
			if (files != null && files.length > 0) {
				extras[i] = files[0];
			}
		}
		// The merged result carries no error, since every error was returned earlier.
		FileSelection2 result = new FileSelection2();
		result.setBackups(backups);
		result.setTargets(targets);
		result.setSources(sources);
		result.setExtras(extras);
		return result;
	}

	private FileSelection2 exportRevision(String sessionId, RepositoryConnection repository, File backupLocationDir, ProjectItem projectItem, int[] revisionNumbers) {
		String uuid = projectItem.getProjectId();
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "50");
		args.put("sessionId", sessionId);
		ServerConnector current = ConnectionHolder.createConnectionFor(repository);
		ServerConnection connection = current.getConnection();
		// No connection gives null before any XML is built, whereas a null response stream gives a
		// selection with an error message.
		if (connection == null) return null;
		String xml = new ExportRevisionsXmlBuilder().buildXml(uuid, revisionNumbers);
		// getBytes encodes the XML with the platform default charset.
		InputStream responseStream = postRequest(connection, repository, args, xml.getBytes());
		FileSelection2 result = new FileSelection2();
		if (responseStream == null) {
			Logger.info("no response stream null");
			result.setError("Server response invalid.");
			return result;
		}
		ExportRevisionsResponseParser parser = new ExportRevisionsResponseParser();
		result = parser.parseExportZip(responseStream, backupLocationDir);
		return result;
	}

	private InputStream postRequest(ServerConnection connector, RepositoryConnection repository, Hashtable<String, String> args, byte[] content) {
		return connector.post(repository.getWorkspace(), args, new ByteArrayInputStream(content));
	}

}
