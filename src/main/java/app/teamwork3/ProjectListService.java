/*
 * Fetches the project list for a repository and session with action type 12, optionally within one
 * folder, and turns it into Revision objects. The reply is a zip archive: its xmlString entry
 * holds the list, and other entries hold thumbnails named in that XML. parseProjectList builds one
 * Revision per valid ProjectInfo child and lets ProjectInfoXmlCodec read branch data from the same
 * element and archive.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.connection.ServerConnection;
import app.templates.gui.StreamUtils;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import app.util.Logger;

/**
 * Fetches the list of projects / revisions from the server for a given repository and session.
 */
public class ProjectListService {

	// XML tag constants for project list parsing
	public static final String PROJECT_LIST_TAG = "ProjectList";
	public static final String PROJECT_INFO_TAG = "ProjectInfo";
	public static final String ID_TAG = "id";
	public static final String PROJECT_ID_TAG = "projectId";
	public static final String FOLDER_ID_TAG = "folderId";
	public static final String NAME_TAG = "name";
	public static final String DISPLAY_NAME_TAG = "displayName";
	public static final String VERSION_TAG = "version";
	public static final String DESCRIPTION_TAG = "description";
	public static final String THUMBNAIL_TAG = "thumbnail";
	public static final String POST_MANIA_NOTIFICATION_COUNT_TAG = "selriTiaNotificationCount";

	public Revision[] fetchProjectList(RepositoryConnection repository, String sessionId, Integer path) {
		if (sessionId == null) {
			return null;
		}
		Hashtable<String, String> args = new Hashtable<>();
		args.put("actionType", "12");
		args.put("sessionId", sessionId);
		// A null path sends no folderId argument.
		if (path != null) {
			args.put("folderId", String.valueOf(path));
		}
		// The connection is built from the repository's host, port and protocol.
		ServerConnector connectionHolder = ConnectionHolder.createConnection(repository.getHost(), repository.getPort(), repository.getProtocol());
		ServerConnection connection = connectionHolder.getConnection();
		if (connection == null) {
			Logger.warn("Cannot get connection.");
			return null;
		}
		InputStream inputStream = null;
		ZipArchive archive = null;
		try {
			inputStream = connection.request(repository.getWorkspace(), args);
			archive = new ZipArchive(inputStream);
			ArchiveEntry xmlEntry = archive.findEntry("xmlString");
			Revision[] revisions = null;
			// A reply without an xmlString entry leaves revisions null, so the method returns null
			// just as it does for the special replies below.
			if (xmlEntry != null) {
				InputStream xmlStream = xmlEntry.openStream();
				ByteArrayOutputStream result = new ByteArrayOutputStream(1024);
				StreamUtils.copyStream(xmlStream, result);
				try {
					xmlStream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
				// toString decodes the bytes with the platform default charset before the
				// plain-text checks compare the whole text.
				String content = result.toString();
				// check content, if server is compacting then return
				if ("Compacting repository, operation is not allowed.".equals(content)) {
					Logger.warn("Compacting repository, operation is not allowed.");
					return null;
				}
				// if content is "false" then get list fail.
				if (content == null || "false".equals(content)) {
					Logger.warn("Get List fail");
					return null;
				}
				revisions = parseProjectList(result.toString(), archive);
			}
			// Cleanup runs in the finally block, also on the early returns and on exceptions.
			return revisions;
		} catch (Exception e) {
			// Exceptions are logged and fall through to return null after cleanup.
			Logger.error(e);
		} finally {
			if (archive != null) {
				archive.cleanup();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.error(e);
				}
			}
		}
		return null;
	}

	private Revision[] parseProjectList(String xml, ZipArchive archive) {
		XmlDocument doc = new XmlDocument2().parse(xml);
		XmlElement root = doc.getRoot();
		Iterator<XmlElement> iterator = root.getChildren();
		List<Revision> revisions = new ArrayList<>();
		while (iterator.hasNext()) {
			XmlElement project = iterator.next();
			// Children with any other tag are logged at info level and skipped.
			if (PROJECT_INFO_TAG.equals(project.getTagName())) {
				Revision revision = null;
				// An element needs both an id attribute and name text. Without them no Revision is
				// created, and the element adds nothing, not even branch data.
				if (project.getAttribute(ID_TAG) != null && project.getText(NAME_TAG) != null) {
					revision = new Revision(project.getAttribute(ID_TAG), project.getText(NAME_TAG), project.getText(DISPLAY_NAME_TAG));
					// projectId and version are read only when they are present as attributes,
					// whereas the fields below are read only when present as children.
					if (project.getAttribute(PROJECT_ID_TAG) != null) {
						revision.setCount(project.getInt(PROJECT_ID_TAG));
					}
					if (project.getAttribute(VERSION_TAG) != null) {
						revision.setNumber(project.getInt(VERSION_TAG));
					}
					if (project.hasChild(DESCRIPTION_TAG)) {
						revision.setLog(project.getText(DESCRIPTION_TAG));
					}
					if (project.hasChild(THUMBNAIL_TAG)) {
						// The thumbnail text names an archive entry whose bytes become the
						// revision data. A missing entry leaves the data unset.
						ArchiveEntry archiveEntry = archive.findEntry(project.getText(THUMBNAIL_TAG));
						if (archiveEntry != null) {
							InputStream entryStream = archiveEntry.openStream();
							ByteArrayOutputStream output = new ByteArrayOutputStream(2048);
							StreamUtils.copyStream(entryStream, output);
							revision.setData(output.toByteArray());
							try {
								entryStream.close();
							} catch (IOException e) {
								Logger.error(e);
							}
						}
					}
					if (project.hasChild(POST_MANIA_NOTIFICATION_COUNT_TAG)) {
						revision.setIndex(project.getInt(POST_MANIA_NOTIFICATION_COUNT_TAG));
					}
					if (project.hasChild(FOLDER_ID_TAG)) {
						revision.setRevisionId(Integer.valueOf(project.getInt(FOLDER_ID_TAG)));
					}
				}
				if (revision != null) {
					revisions.add(revision);
					// Branch data is read only for a revision that was created, after all its
					// other fields are set.
					ProjectInfoXmlCodec.readBranchInfos(revision, project, archive);
				}
			} else {
				Logger.info("ProjectListXMLHandler :" + project.getTagName() + " is not supported.");
			}
		}
		// The order follows the XML, and no valid element gives an empty array rather than null.
		return revisions.toArray(new Revision[revisions.size()]);
	}

}
