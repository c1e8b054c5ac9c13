package app.xmi.uml;

import app.xml.XmlElement;

/**
 * A value item whose stereotype is always SequenceNode, whatever the handle holds.
 */
public class SequenceNodeImporter extends ValueItem {

	@Override
	protected String getStereotype(XmlElement handle) {
		return "SequenceNode";
	}
}
