package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.Message2;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMessage: its associated properties, plus from and to flow nodes given as idrefs.
 */
public class BpmnMessageWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMessage.
		Message2 msg = (Message2)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(msg));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMessage");
		// Export the name of the element.
		XmiPropertyIo.exportName(msg, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the properties of the message.
		ActivityWriter.writeElementAssociation(msg, "properties", extension, "properties", context, this);
		handledSet.add("properties");

		// Export the from and to references.
		FlowNode node1 = msg.getFromRef();
		// From and to are each optional; a null one writes no child, but the key is still marked
		// handled.
		if (node1 != null) {
			XmlElement elem1 = extension.addChild("from");
			elem1.setAttribute("idref", context.getElementId(node1));
		}
		handledSet.add("from");
		FlowNode node2 = msg.getToRef();
		if (node2 != null) {
			XmlElement elem2 = extension.addChild("to");
			elem2.setAttribute("idref", context.getElementId(node2));
		}
		handledSet.add("to");
	
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, msg, context, handledSet);
	}
}
