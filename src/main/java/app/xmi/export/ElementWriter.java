package app.xmi.export;

import app.xml.XmlElement;
import app.diagram.DiagramElement;

/**
 * Writes the data that is specific to one kind of diagram element into the node already created
 * for it.
 */
public interface ElementWriter {
	/**
	 * Write the diagram element.
	 * @param element			The diagram element
	 * @param node				The XML element
	 * @param context			The export context
	 * @param exporter			Element exporter
	 */
	public void write(DiagramElement element, XmlElement node,
			ExportContext context, ElementExporter exporter);
}
