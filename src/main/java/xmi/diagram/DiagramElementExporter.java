/*
 * Gives ElementExporter the uml:DiagramElement tag and xmi:id as the id key, and sends properties
 * to the node's xmi:Extension child.
 */
package xmi.diagram;

import app.xmi.export.ElementExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class DiagramElementExporter extends ElementExporter {
	@Override
	protected String getElementName() {
		return "uml:DiagramElement";
	}

	@Override
	protected String getIdKey() {
		return "xmi:id";
	}

	@Override
	protected XmlElement getPropertiesNode(XmlElement node) {
		return XmiPropertyWriter.getOrCreateExtension(node);
	}
}
