/*
 * Reads the boolean value attribute of the first basicInformationShowsDocumentation child, with
 * false as the default and when the child is absent.
 */
package app.report.model;

import app.xml.XmlElement;

class BasicInfoOptions {
	public final boolean documentationShown;

	public BasicInfoOptions(XmlElement root) {
		XmlElement xdoc = root.getChild("basicInformationShowsDocumentation", 0);
		if (xdoc != null) {
			documentationShown = xdoc.getBooleanAttribute("value", false);
		} else {
			documentationShown = false;
		}
	}
}
