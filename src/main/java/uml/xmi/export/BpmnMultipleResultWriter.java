package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.MultipleResult;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMultipleResult with its list of results.
 */
public class BpmnMultipleResultWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMultipleResult.
		MultipleResult multiresult = (MultipleResult)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(element));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMultipleResult");
		// Export the name of the element.
		XmiPropertyIo.exportName(element, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		// Export the results.
		ActivityWriter.writeElementAssociation(element, "results", extension, "results", context, this);
		// Marked handled so the generic exporter does not write the results list again.
		handledSet.add("results");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, multiresult, context, handledSet);
	}
}
