package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ManualTask;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPManualTask with its performers listed as strings.
 */
public class BpmnManualTaskWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPManualTask.
		ManualTask mtask = (ManualTask)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(mtask));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPManualTask");
		// Export the name of the element.
		XmiPropertyIo.exportName(mtask, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		
		// Export the list of performers as strings.
		ActivityWriter.writeStringArrayProperty (element, "performer", xmlElement, "performers");
		// The model key "performer" is marked handled, so the generic exporter does not repeat it.
		handledSet.add("performer");

		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, mtask, context, handledSet);
	}
}
