/*
 * Sets up DiagramExporter for UML XMI: diagrams become uml:Diagram nodes with uml:Diagram.element
 * children, ids use xmi:id, and properties go into xmi:Extension.
 */
package xmi.diagram;

import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class UmlDiagramExporter extends app.xmi.export.DiagramExporter {
	@Override
	protected String getTagName() {
		return "uml:Diagram";
	}

	@Override
	protected String getElementTagName() {
		return "uml:Diagram.element";
	}

	@Override
	protected String getIdKey() {
		return "xmi:id";
	}

	@Override
	public XmlElement getPropertiesNode(XmlElement node) {
		return XmiPropertyWriter.getOrCreateExtension(node);
	}
}
