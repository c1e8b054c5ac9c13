package app.xmi.uml;

import app.xml.XmlElement;

/**
 * A structured activity node importer whose stereotype is always SequenceNode, whatever the handle
 * holds.
 */
public class SequenceNodeImporter extends StructuredActivityNodeImporter {

	@Override
	protected String getStereotype(XmlElement handle) {
		return "SequenceNode";
	}
}
