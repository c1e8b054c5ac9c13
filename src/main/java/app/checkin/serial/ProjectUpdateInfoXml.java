/*
 * Converts a ProjectVersionInfo to and from an XML document whose root element is
 * UpdateProjectInfo, with six attributes: project id, version, project revision, date-time and the
 * two flags. parse reads those attributes back from the root element, and toXmlString writes them
 * through buildDocument. Only those six fields travel. projectName, comment and confirmed are
 * never written, so after a round trip they keep their defaults.
 */
package app.checkin.serial;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

import java.io.InputStream;

public class ProjectUpdateInfoXml {

	/**
	 * Replaced on every parse call, so it holds only the most recently parsed document.
	 */
	private XmlDocument2 xmlDocument;

	public final static String ROOT_ELEMENT = "UpdateProjectInfo";

	/**
	 * The id key is all lower case while the others are camel case. parse and buildDocument share
	 * these constants, so reading and writing agree only while documents use exactly these
	 * spellings.
	 */
	public final static String PROJECT_ID_KEY = "projectid";
	public final static String VERSION_KEY = "version";
	public final static String PROJECT_REVISION_KEY = "projectRevision";
	public final static String DATE_TIME_KEY = "datetime";

	private final static String COMMIT_AFTER_UPDATE_KEY = "commitAfterUpdate";
	private final static String NEED_ORIGINAL_VPP_KEY = "needOriginalVpp";

	public ProjectVersionInfo parse(InputStream input) {
		this.xmlDocument = new XmlDocument2();
		XmlElement root = this.xmlDocument.parse(input).getRootElement();
		ProjectVersionInfo pvInfo = new ProjectVersionInfo();
		pvInfo.setProjectId(root.getString(PROJECT_ID_KEY));
		pvInfo.setVersion(root.getInt(VERSION_KEY));
		pvInfo.setProjectRevision(root.getInt(PROJECT_REVISION_KEY));
		// Read with getLong and written from a long in buildDocument, so the timestamp is not
		// narrowed to an int on either side.
		pvInfo.setDateTime(root.getLong(DATE_TIME_KEY));
		pvInfo.setCommitAfterUpdate(root.getBoolean(COMMIT_AFTER_UPDATE_KEY));
		pvInfo.setNeedOriginalVpp(root.getBoolean(NEED_ORIGINAL_VPP_KEY));

		return pvInfo;
	}

	private XmlDocument2 buildDocument(ProjectVersionInfo pvInfo) {

		XmlDocument2 doc = new XmlDocument2();
		XmlElement e = doc.getRootNode().addChild(ROOT_ELEMENT);
		e.setAttribute(PROJECT_ID_KEY, pvInfo.getProjectId());
		e.setIntAttribute(VERSION_KEY, pvInfo.getVersion());
		e.setIntAttribute(PROJECT_REVISION_KEY, pvInfo.getProjectRevision());
		e.setAttribute(DATE_TIME_KEY, pvInfo.getDateTime());
		e.setAttribute(COMMIT_AFTER_UPDATE_KEY, pvInfo.isCommitAfterUpdate());
		e.setAttribute(NEED_ORIGINAL_VPP_KEY, pvInfo.isNeedOriginalVpp());

		return doc;
	}

	public String toXmlString(ProjectVersionInfo pvInfo) {
		return this.buildDocument(pvInfo).toXmlString();
	}

}
