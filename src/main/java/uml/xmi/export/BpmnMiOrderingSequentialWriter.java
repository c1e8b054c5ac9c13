package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.SequentialMultiInstance;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMIOrderingSequential. Apart from the name, every property goes through the generic
 * exporter.
 */
public class BpmnMiOrderingSequentialWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMIOrderingSequential.
		SequentialMultiInstance ordering = (SequentialMultiInstance)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(ordering));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMIOrderingSequential");
		// Export the name of the element.
		XmiPropertyIo.exportName(ordering, xmlElement);
		// Only "name" is marked handled, so it is the only property the generic exporter skips.
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, ordering, context, handledSet);
	}
}
