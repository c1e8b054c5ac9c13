/*
 * Builds the ExportRevisions request document: the project id as an attribute, and a Versions
 * child with one Version element per revision number in array order. An empty array yields an
 * empty Versions element.
 */
package app.teamwork3;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ExportRevisionsXmlBuilder {

	private final static String ROOT_TAG = "ExportRevisions";
	private final static String PROJECT_ID_TAG = "projectId";
	private final static String VERSIONS_TAG = "Versions";
	private final static String VERSION_TAG = "Version";
	private final static String VALUE_TAG = "Value";

	public String buildXml(String uuid, int[] revisionNumbers) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement rootBuilder = document.createRoot();
		XmlElement parent = rootBuilder.addChild(ROOT_TAG);
		parent.setAttribute(PROJECT_ID_TAG, uuid);
		parent = parent.addChild(VERSIONS_TAG);
		for (int revision : revisionNumbers) {
			parent.addChild(VERSION_TAG).setInt(VALUE_TAG, revision);
		}
		return document.toXmlString();
	}

}
