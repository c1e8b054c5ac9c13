package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPParticipant. Apart from the name, every property goes through the generic exporter.
 */
public class BpmnParticipantWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPParticipant.
		FlowNode part = (FlowNode)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(part));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPParticipant");
		// Export the name of the element.
		XmiPropertyIo.exportName(part, xmlElement);
		// Only "name" is marked handled, so it is the only property the generic exporter skips.
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, part, context, handledSet);
	}
}
