package app.diagram.serial;

import app.diagram.DiagramElement;
import app.messages.ConnectorMessage;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * An export handler that gives a warning that the image of a
 * GenericShape doesn't get exported to the XMI file.
 * 
 * 
 */
public class GenericShapeHandler implements UmlXmiNames, WriteCodec {
	/**
	 * Hook in warning of embedded images.
	 */
	public void exportEntry(DiagramElement element, XmlElement xmlelem,
			ExportContext context) {
		// Severity 2 is passed through to the message; export continues after the warning.
		ConnectorMessage msg = new ConnectorMessage(element, context.getModel()
				.getFactory(), 2,
				"Generic Shape's image is embedded in project, "
						+ "the image won't be exported into XMI file.", xmlelem);
		context.getExporter().addMessage(msg);
	}

	public void importEntry(DiagramElement obj, XmlElement elem,
			DiagramContext context, DiagramElementBuilder builder) {
	}

	/**
	 * An empty read method.
	 */
	public void afterImport(DiagramElement obj, DiagramContext context,
			XmlElement xml) {
		// Empty method -- nothing happens here.
	}
}
