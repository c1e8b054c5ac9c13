/*
 * Converts a Revision to and from ProjectInfo XML. toXml writes the revision's uuid, name, log and
 * number as ProjectInfo attributes. It also writes a BranchInfos element with one BranchInfo child
 * per RevisionEntry. readBranchInfos rebuilds the entries from the same attributes and, when a
 * thumbnail field names an entry in the given archive, loads its bytes. The static helpers share
 * the tag constants, so each attribute reads back into the same RevisionEntry field it was written
 * from.
 */
package app.teamwork3;

import app.templates.gui.StreamUtils;
import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import app.util.Logger;

public class ProjectInfoXmlCodec {
	public static final String PROJECT_INFO_TAG = "ProjectInfo";
	public static final String idTag = "id";
	public static final String nameTag = "name";
	public static final String versionTag = "version";
	public static final String descriptionTag = "description";
	private static final String branchInfosTag = "BranchInfos";
	private static final String branchInfoTag = "BranchInfo";
	private static final String branchNameTag = "branchName";
	private static final String branchTypeTag = "branchType";
	private static final String isDeletedTag = "isDeleted";
	private static final String copyFromPathTag = "copyFromPath";
	private static final String branchPathTag = "branchPath";
	private static final String thumbnailTag = "thumbnail";

	public ProjectInfoXmlCodec() { super(); }

	/**
	 * The ProjectInfo element sits under the root created by buildDocument, not at the top of the
	 * document.
	 */
	public String toXml(Revision revision) {
		XmlDocument2 document = buildDocument(revision);
		return document.toXmlString();
	}

	private XmlDocument2 buildDocument(Revision revision) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement root = document.createRoot();
		XmlElement projectInfo = root.addChild(PROJECT_INFO_TAG);
		projectInfo.setAttribute(idTag, revision.getUuid());
		projectInfo.setAttribute(nameTag, revision.getName());
		projectInfo.setAttribute(descriptionTag, revision.getLog());
		projectInfo.setIntAttribute(versionTag, revision.getNumber());
		writeBranchInfos(revision, projectInfo);
		return document;
	}

	/**
	 * Attribute names follow the tags, not the entry fields: path goes to branchName, revision to
	 * branchType, note to copyFromPath and author to branchPath. A null entries array writes no
	 * BranchInfos element.
	 */
	public static void writeBranchInfos(Revision revision, XmlElement projectInfo) {
		RevisionEntry[] branchInfos = revision.getEntries();
		if (branchInfos != null) {
			XmlElement branches = projectInfo.addChild(branchInfosTag);
			for (RevisionEntry info : branchInfos) {
				XmlElement branch = branches.addChild(branchInfoTag);
				branch.setAttribute(branchNameTag, info.getPath());
				branch.setIntAttribute(branchTypeTag, info.getRevision());
				branch.setAttribute(isDeletedTag, info.isDeleted());
				branch.setAttribute(copyFromPathTag, info.getNote());
				branch.setAttribute(branchPathTag, info.getAuthor());
				branch.setIntAttribute(versionTag, info.getVersion());
				branch.setAttribute(idTag, info.getId());
			}
		}
	}

	/**
	 * Reads only the first BranchInfos child. branchType becomes the entry type and branchPath the
	 * author id, mirroring writeBranchInfos. Entries are added to the revision in document order.
	 */
	public static void readBranchInfos(Revision revision, XmlElement projectInfoXml, ZipArchive zipArchive) {
		XmlElement child = projectInfoXml.getChild(branchInfosTag, 0);
		if (child != null) {
			Iterator children = child.getChildren(branchInfoTag);
			if (children != null) {
				while (children.hasNext()) {
					XmlElement element = (XmlElement) children.next();
					String path = element.getString(branchNameTag);
					int type = element.getInt(branchTypeTag);
					String uuid = element.getString(idTag);
					boolean deleted = element.getBoolean(isDeletedTag);
					String copyFromPath = element.getString(copyFromPathTag);
					int version = element.getInt(versionTag);
					String authorId = element.getString(branchPathTag);
					RevisionEntry entry = new RevisionEntry(uuid, path, type, revision, deleted, copyFromPath, authorId);
					entry.setVersion(version);
					// writeBranchInfos writes no thumbnail field. When one is present here but
					// names no archive entry, the thumbnail stays unset and the entry is still
					// added.
					if (element.hasField(thumbnailTag)) {
						ArchiveEntry zipEntry = zipArchive.findEntry(element.getString(thumbnailTag));
						if (zipEntry != null) {
							InputStream inputStream = zipEntry.openStream();
							try {
								// 2048 is only the initial buffer size; the stream grows to fit
								// larger thumbnails.
								ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
								StreamUtils.copyStream(inputStream, outputStream);
								entry.setThumbnail(outputStream.toByteArray());
							} finally {
								try {
									// The stream is closed even if the copy throws.
									inputStream.close();
								} catch (IOException e) {
									Logger.logException(e);
								}
							}
						}
					}
					revision.addEntry(entry);
				}
			}
		}
	}
}
