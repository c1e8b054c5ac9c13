/*
 * Fills an IndexedItem from the server's update-project reply. The revisions, the up-to-date and
 * cancel flags, an optional display name and an error message come from the root element. A list
 * of version numbers comes from its versions child.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;

import app.vcs.sync.IndexedItem;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class UpdateProjectResultParser {
	public static final String UPDATE_PROJECT_RESULT_TAG = "UpdateProjectResult";
	public static final String PROJECT_NAME_TAG = "projectName";
	public static final String PROJECT_REVISION_TAG = "projectRevision";
	public static final String VPP_REVISION_TAG = "vppRevision";
	public static final String PROJECT_ID_TAG = "projectId";
	public static final String TYPE_TAG = "Type";
	public static final String LOGS_TAG = "Logs";
	public static final String LOG_TAG = "Log";
	public static final String MESSAGE_TAG = "message";
	public static final String DESCRIPTION_TAG = "description";
	public static final String ERROR_MESSAGE_TAG = "errorMessage";
	public static final String VERSIONS_TAG = "versions";
	public static final String VERSION_TAG = "version";
	public static final String VALUE_TAG = "value";
	public static final String UP_TO_DATE_TAG = "upToDate";
	public static final String CANCEL_TAG = "cancel";
	public static final String PROJECT_DISPLAY_NAME_TAG = "projectDisplayName";

	public void parse(ByteArrayInputStream bais, IndexedItem result) {
		XmlDocument m_XmlDoc = new XmlDocument();
		fillResult(m_XmlDoc.parse(bais), result);
		m_XmlDoc.release();
	}

	private void fillResult(XmlDocument m_XmlDoc, IndexedItem result) {
		XmlElement m_XmlLoopElement = m_XmlDoc.getRootElement();
		result.setProjectRevision(m_XmlLoopElement.getIntAttribute(PROJECT_REVISION_TAG));
		result.setVppRevision(m_XmlLoopElement.getIntAttribute(VPP_REVISION_TAG));
		result.setUpToDate(m_XmlLoopElement.getBooleanAttribute(UP_TO_DATE_TAG));
		result.setCancelled(m_XmlLoopElement.getBooleanAttribute(CANCEL_TAG));
		String message = m_XmlLoopElement.getText(ERROR_MESSAGE_TAG);
		// Success is false exactly when the errorMessage text is non-blank; whitespace-only text
		// counts as success.
		if (message != null && !message.trim().equals("")) {
			result.setErrorMessage(message);
			result.setSuccess(false);
		} else {
			result.setSuccess(true);
		}
		// The display name stays null when the attribute is absent.
		result.setProjectDisplayName(m_XmlLoopElement.getAttributeOrDefault(PROJECT_DISPLAY_NAME_TAG, (String) null));

		XmlElement versionsNode = m_XmlLoopElement.getElement(VERSIONS_TAG, 0);
		// Without a versions element, the item's versions are not set at all.
		if (versionsNode != null) {
			int total = versionsNode.countElements(VERSION_TAG);
			// There is one slot per version child, in document order, and a child with no value
			// gives 0: values 4, missing and 9 become [4, 0, 9].
			int[] pointerList = new int[total];
			for (int i = 0; i < total; ++i) {
				XmlElement versionNode = versionsNode.getElement(VERSION_TAG, i);
				if (versionNode != null) {
					int value = versionNode.getIntAttributeOrDefault(VALUE_TAG, 0);
					pointerList[i] = value;
				}
			}
			result.setVersions(pointerList);
		}
	}
}
