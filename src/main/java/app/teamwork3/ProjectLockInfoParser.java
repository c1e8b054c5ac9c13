/*
 * Turns a server's project-lock response into a VersionInfo: the root element's lockedTime
 * attribute becomes the timestamp and its userName text becomes the author.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.VersionInfo;
import app.xml.XmlElement;
import app.xml.XmlDocument;

public class ProjectLockInfoParser {
	private static final String GET_LOCKED_INFO_TAG = "GetProjectLockedInfo";
	private static final String LOCKED_TIME_TAG = "lockedTime";
	private static final String USER_NAME_TAG = "userName";

	public ProjectLockInfoParser() {
	}

	public VersionInfo parse(InputStream responseStream) {
		XmlDocument loader = new XmlDocument();
		XmlElement rootNode = loader.parse(responseStream).getRootElement();
		// Both values come from the root element itself; no nested element is read.
		long lockedTime = rootNode.getLongAttribute(LOCKED_TIME_TAG);
		String userName = rootNode.getText(USER_NAME_TAG);
		VersionInfo lockInfo = new VersionInfo();
		lockInfo.setTimestamp(lockedTime);
		lockInfo.setAuthor(userName);
		return lockInfo;
	}
}
