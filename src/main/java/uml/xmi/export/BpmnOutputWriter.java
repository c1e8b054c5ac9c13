package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.OutputSetEntry;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPOutput, whose outputs are written as an element value rather than as an association.
 */
public class BpmnOutputWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPOutput.
		OutputSetEntry output = (OutputSetEntry)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(output));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPOutput");
		// Export the name of the element.
		XmiPropertyIo.exportName(output, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the outputs.
		ActivityWriter.writeElementValue(output, "outputs", extension, "outputs");
		// Marked handled so the generic exporter does not repeat the outputs.
		handledSet.add("outputs");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, output, context, handledSet);
	}
}
