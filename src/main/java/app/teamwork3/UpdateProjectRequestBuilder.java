/*
 * Produces the XML text of an update-project request: one UpdateProjectInfo element whose
 * attributes carry the project id, version, project revision, timestamp and two boolean flags.
 */
package app.teamwork3;

import app.xml.XmlElement;
import app.xml.XmlDocument;

public class UpdateProjectRequestBuilder {
	public static final String UPDATE_PROJECT_TAG = "UpdateProjectInfo";
	public static final String PROJECT_ID_TAG = "projectid";
	public static final String VERSION_TAG = "version";
	public static final String PROJECT_REVISION_TAG = "projectRevision";
	public static final String DATETIME_TAG = "datetime";

	private static final String COMMIT_AFTER_UPDATE_TAG = "commitAfterUpdate";
	private static final String NEED_ORIGINAL_VPP_TAG = "needOriginalVpp";

	private XmlDocument xmlWriter;

	/**
	 * Each flag is written to the attribute named after it, so the parameter order, with
	 * needOriginalVpp first, has no effect on the output.
	 */
	private XmlDocument buildDocument(String projectid, int version, int projectRevision, long datetime, boolean needOriginalVpp, boolean commitAfterUpdate) {
		XmlDocument document = new XmlDocument();
		XmlElement node = document.getDocument().addElement(UPDATE_PROJECT_TAG);
		node.setAttribute(PROJECT_ID_TAG, projectid);
		node.setIntAttribute(VERSION_TAG, version);
		node.setIntAttribute(PROJECT_REVISION_TAG, projectRevision);
		node.setAttribute(DATETIME_TAG, datetime);
		node.setAttribute(COMMIT_AFTER_UPDATE_TAG, commitAfterUpdate);
		node.setAttribute(NEED_ORIGINAL_VPP_TAG, needOriginalVpp);
		return document;
	}

	/**
	 * Builds a new document for each call and returns its text.
	 */
	public String buildRequestXml(String projectid, int version, int projectRevision, long datetime, boolean needOriginalVpp, boolean commitAfterUpdate) {
		XmlDocument document = buildDocument(projectid, version, projectRevision, datetime, needOriginalVpp, commitAfterUpdate);
		return document.toXmlString();
	}
}
