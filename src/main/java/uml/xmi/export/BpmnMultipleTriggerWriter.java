package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.MultipleTrigger;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMultipleTrigger with its list of triggers.
 */
public class BpmnMultipleTriggerWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMultipleTrigger.
		MultipleTrigger trigger = (MultipleTrigger)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(trigger));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMultipleTrigger");
		// Export the name of the element.
		XmiPropertyIo.exportName(trigger, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		// Export the triggers.
		ActivityWriter.writeElementAssociation(trigger, "triggers", extension, "triggers", context, this);
		// Marked handled so the generic exporter does not write the triggers list again.
		handledSet.add("triggers");

		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, trigger, context, handledSet);
	}
}
