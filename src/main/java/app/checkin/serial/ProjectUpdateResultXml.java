/*
 * Serializes an update result into an UpdateProjectResult XML document plus zip entries for its
 * files, and parses such a document back into a ProjectUpdateResult. toZipBytes writes the
 * original project file and the mmh, vpp and dif files into the caller's ZipOutputStream while it
 * builds the document, then returns the XML text as UTF-8 bytes. readResult restores the scalar
 * attributes, the versions list and any log entries, but never files, which travel only in the
 * zip.
 */
package app.checkin.serial;

import app.tree5.FileUtils;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ProjectUpdateResultXml {

	public final static String RESULT_TAG = "UpdateProjectResult";
	public final static String PROJECT_NAME_KEY = "projectName";
	public final static String PROJECT_REVISION_KEY = "projectRevision";
	public final static String VPP_REVISION_KEY = "vppRevision";
	public final static String PROJECT_ID_KEY = "projectId";
	public final static String TYPE_KEY = "Type";
	public final static String LOGS_TAG = "Logs";
	public final static String LOG_TAG = "Log";
	public final static String MESSAGE_KEY = "message";
	public final static String DESCRIPTION_KEY = "description";
	public final static String ERROR_MESSAGE_KEY = "errorMessage";
	public final static String VERSIONS_TAG = "versions";
	public final static String VERSION_TAG = "version";
	public final static String VALUE_KEY = "value";
	public final static String UP_TO_DATE_KEY = "upToDate";
	public final static String CANCEL_KEY = "cancel";
	public final static String PROJECT_DISPLAY_NAME_KEY = "projectDisplayName";

	/**
	 * Only file entries reach zipOutput. The returned XML bytes are left to the caller to place.
	 */
	public byte[] toZipBytes(ProjectUpdateResult result, ZipOutputStream zipOutput) {
		return this.buildResultDocument(result, zipOutput).toXmlString(true).getBytes(StandardCharsets.UTF_8);
	}

	private XmlDocument2 buildResultDocument(ProjectUpdateResult result, ZipOutputStream zipOutput) {

		XmlDocument2 doc = new XmlDocument2();
		XmlElement r = doc.getRootNode().addChild(RESULT_TAG);
		r.setIntAttribute(PROJECT_REVISION_KEY, result.getProjectRevision());
		r.setIntAttribute(VPP_REVISION_KEY, result.getVppRevision());
		r.setAttribute(PROJECT_NAME_KEY, result.getProjectName());
		r.setAttribute(PROJECT_DISPLAY_NAME_KEY, result.getProjectDisplayName());
		r.setAttribute(PROJECT_ID_KEY, result.getProjectId());
		r.setAttribute(UP_TO_DATE_KEY, result.isUpToDate());
		r.setAttribute(CANCEL_KEY, result.isCancelled());
		// The error message is written only when set, and parseResult treats a missing or blank
		// attribute as success.
		if (result.getErrorMessage() != null) {
			r.setAttribute(ERROR_MESSAGE_KEY, result.getErrorMessage());
		}
		File file = result.getFile();
		if (file != null) {
			// Stored under its own file name, unlike the indexed entries below.
			this.addFileEntry(file, zipOutput, "originalVersionProjectFile/" + file.getName());
		}
		File[] mmhFiles = result.getStaged();
		if (mmhFiles != null) {
			int iend = mmhFiles.length;
			for (int i = 0; i < iend; i++) {
				File mmhFile = mmhFiles[i];
				// The entry is named by the array index i, not by a running count, so skipped
				// files leave gaps. For example, staged files [a, b, c] with b missing give the
				// entries mmh/0 and mmh/2, and each entry keeps its array position.
				if (mmhFile.exists())
					this.addFileEntry(mmhFile, zipOutput, "mmh/" + String.valueOf(i));
			}
		}
		File[] vppFiles = result.getChildren();
		if (vppFiles != null) {
			int iend = vppFiles.length;
			for (int i = 0; i < iend; i++) {
				// Each slot is added without an existence or null check, so vpp/i is written for
				// every index of the array.
				this.addFileEntry(vppFiles[i], zipOutput, "vpp/" + String.valueOf(i));
			}
		}
		File[] difFiles = result.getSelected();
		if (difFiles != null) {
			int iend = difFiles.length;
			for (int i = 0; i < iend; i++) {
				File difFile = difFiles[i];
				// Null slots are skipped but keep their index, as with the mmh entries.
				if (difFile != null)
					this.addFileEntry(difFile, zipOutput, "dif/" + String.valueOf(i));
			}
		}

		int[] versions = result.getRevisions();
		if (versions != null) {
			// The versions element appears only for a non-null array. An empty array still writes
			// an empty versions element, which parseResult reads back as a zero-length array
			// rather than null.
			XmlElement v = r.addChild(VERSIONS_TAG);
			int iend = versions.length;
			for (int i = 0; i < iend; i++) {
				v.addChild(VERSION_TAG).setIntAttribute(VALUE_KEY, versions[i]);
			}
		}
		return doc;
	}

	private void addFileEntry(File file, ZipOutputStream zipOutput, String basePath) {
		// Entry names must be unique within one zip. ZipOutputStream rejects a duplicate with a
		// ZipException, an IOException, which the catch below handles.
		ZipEntry entry = new ZipEntry(basePath);
		try {
			zipOutput.putNextEntry(entry);
			FileUtils.copyFileTo(file, zipOutput);
		} catch (IOException io) {
			Logger.error(io);
			// Rethrowing aborts the whole document build, so toZipBytes returns no XML after a
			// failed copy.
			throw new RuntimeException(io);
		} finally {
			// closeEntry runs even after a failed copy. Its own failure is only logged, so it does
			// not replace the exception already being thrown.
			try {
				zipOutput.closeEntry();
			} catch (IOException io) {
				Logger.error(io);
			}
		}
	}

	private void addLogs(ExportTask task, XmlElement r) {
		ResultItem[] logs = task.getResults();
		int count = logs == null ? 0 : logs.length;
		if (count > 0) {
			XmlElement l = r.addChild(ProjectUpdateResultXml.LOGS_TAG);
			for (int i = 0; i < count; i++) {
				ResultItem item = logs[i];
				XmlElement log = l.addChild(LOG_TAG);
				log.setIntAttribute(TYPE_KEY, item.getKind());
				if (item.getMessage() != null) {
					log.setAttribute(MESSAGE_KEY, item.getMessage());
				}
				if (item.getDetail() != null) {
					log.setAttribute(DESCRIPTION_KEY, item.getDetail());
				}
			}
		}
	}

	public ProjectUpdateResult readResult(InputStream xml) {
		XmlDocument2 doc = new XmlDocument2();
		ProjectUpdateResult result = this.parseResult(doc.parse(xml));
		// Disposed once parseResult has copied every value into the result, since nothing in the
		// result refers back to the document.
		doc.dispose();
		return result;
	}

	private ProjectUpdateResult parseResult(XmlDocument root) {

		ProjectUpdateResult result = new ProjectUpdateResult();
		XmlElement r = root.getRootElement();
		result.setProjectRevision(r.getInt(PROJECT_REVISION_KEY));
		result.setVppRevision(r.getInt(VPP_REVISION_KEY));
		result.setProjectId(r.getString(PROJECT_ID_KEY));
		result.setProjectName(r.getString(PROJECT_NAME_KEY));
		// Read with a null default, so a document without this attribute yields a null display
		// name.
		result.setProjectDisplayName(r.getString(PROJECT_DISPLAY_NAME_KEY, (String) null));
		result.setUpToDate(r.getBoolean(UP_TO_DATE_KEY));
		result.setCancelled(r.getBoolean(CANCEL_KEY));

		String errorMessage = r.getString(ERROR_MESSAGE_KEY);
		// A blank or whitespace-only message counts as no error, so isSuccess stays true.
		if (errorMessage != null && !errorMessage.trim().equals("")) {
			result.setErrorMessage(errorMessage);
		}

		// Only the first versions element is read.
		XmlElement versions = r.getChild(VERSIONS_TAG, 0);
		if (versions != null) {
			int vcount = versions.getChildCount(VERSION_TAG);
			// Sized by the number of version children, and a child without a value gives 0. For
			// example, values 5, 6 and 7 give [5, 6, 7], and getLastVersion then returns 7.
			int[] revisions = new int[vcount];
			for (int i = 0; i < vcount; i++) {
				XmlElement version = versions.getChild(VERSION_TAG, i);
				if (version != null) {
					int revision = version.getInt(VALUE_KEY, 0);
					revisions[i] = revision;
				}
			}
			result.setVersions(revisions);
		}

		XmlElement logs = r.getChild(LOGS_TAG, 0);
		if (logs != null) {
			this.parseLogs(logs, result);
		}

		return result;
	}

	private void parseLogs(XmlElement logs, ProjectUpdateResult result) {
		// Every child of the Logs element becomes a ResultItem, whatever its tag. Each item is
		// passed to onLogEntry, whose body in ProjectUpdateResult is empty.
		Iterator lit = logs.getChildren();
		if (lit != null) {
			while (lit.hasNext()) {
				XmlElement log = (XmlElement) lit.next();
				ResultItem item = new ResultItem();
				item.setKind(log.getInt(TYPE_KEY));
				item.setMessage(log.getString(MESSAGE_KEY, (String) null));
				item.setDetail(log.getString(DESCRIPTION_KEY, (String) null));
				result.onLogEntry(item);
			}
		}
	}

}
