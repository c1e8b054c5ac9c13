/*
 * Adds the TW file part of a commit request to an archive. All items are serialized by
 * FileRepositoryStore under a ConfirmCommitTWFilesInfo element and stored as the UTF-8 XML part
 * twFileXmlString. Each mapped file is then added as an entry named twFiles/<key>.
 */
package app.teamwork3;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.bug.FileNode;
import app.bug.FileRepositoryStore;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TwFileCommitRequestWriter implements TeamworkConstants {
	
	private static final String confirmCommitTwFilesInfoTag = "ConfirmCommitTWFilesInfo";
	
	public void writeTwFiles(final FileNode[] items,
			final Map<String, File> fileMap,
			final ZipArchive archive) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement root = document.getRootElement().addChild(confirmCommitTwFilesInfoTag);
		new FileRepositoryStore().writeFiles(items, root);
		String xml = document.toXmlString();
		archive.addBytes("twFileXmlString", xml.getBytes(StandardCharsets.UTF_8));
		// The document is released once its string has been taken, so it must not be used after
		// this line.
		document.release();
		// A null map adds only the XML part.
		if (fileMap != null) {
			for (Map.Entry<String, File> f : fileMap.entrySet()) {
				String dir = f.getKey();
				File fl = f.getValue();
				// The key becomes the path under twFiles, e.g. key n7 gives twFiles/n7;
				// ProjectCommitter passes node ids as keys.
				String partName = new StringBuilder().append("twFiles").append("/").append(dir).toString();
				archive.addEntry(new ArchiveEntry(partName, fl, false));
			}
		}
	}

}
