package app.shape;

import app.xmi.export.DiagramExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

/**
 * Diagram exporter that writes a "diagram" node with its shapes under an "elements" child, the
 * container that the "element" nodes of the shape exporter go into; diagram properties are kept
 * under the xmi:Extension child.
 */
public class DiagramContainerExporter extends DiagramExporter {
	@Override
	protected String getTagName() {
		return "diagram";
	}

	@Override
	protected String getElementTagName() {
		return "elements";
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
