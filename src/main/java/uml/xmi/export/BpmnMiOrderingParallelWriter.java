package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ParallelMultiInstance;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMIOrderingParallel with its flow condition nested.
 */
public class BpmnMiOrderingParallelWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMIOrderingParallel.
		ParallelMultiInstance ordering = (ParallelMultiInstance)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(ordering));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMIOrderingParallel");
		// Export the name of the element.
		XmiPropertyIo.exportName(ordering, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export flowCondition as a nested element.
		ModelElement3 melFlowCond = ordering.getFlowCondition();
		if (melFlowCond != null) {
			XmlElement flowcon = extension.addChild("flowCondition");
			// The flow condition is exported in full under a child named by its own id, not as an
			// idref.
			this.exportNestedElement(melFlowCond, flowcon.addChild(context.getIdOf(melFlowCond)), context);
		}
		// Marked handled even when null, so the generic exporter does not write it again.
		handledSet.add("flowCondition");

		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, ordering, context, handledSet);
	}
}
