package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ProcessDefinition;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPLane from a ProcessDefinition, exporting the user id under the BPMN name "bpmnId".
 */
public class BpmnLaneWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPLane.
		ProcessDefinition definition = (ProcessDefinition)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(definition));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPLane");
		// Export the name of the element.
		XmiPropertyIo.exportName(definition, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the BPMN ID of the Lane 
		String s = definition.getUserID();
		// A null user id writes no bpmnId child, but "userID" is still marked handled below.
		if (s != null) {
			XmlElement scon = extension.addChild("bpmnId");
			scon.setAttribute("value", s);
		}
		// The key is the model property name "userID", not the output tag "bpmnId"; the two must
		// not be swapped.
		handledSet.add("userID");
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, definition, context, handledSet);
	}
}
