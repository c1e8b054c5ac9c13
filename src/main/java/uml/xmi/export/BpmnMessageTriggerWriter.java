package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.Message2;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMessageTrigger: its implementation, then a reference to its message.
 */
public class BpmnMessageTriggerWriter extends ModelElementExporter implements Declarable {
	
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMessageTrigger.
		MessageTrigger mtrigger = (MessageTrigger)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(mtrigger));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMessageTrigger");
		// Export the name of the element.
		XmiPropertyIo.exportName(mtrigger, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the implementation of the message trigger.
		ActivityWriter.writeImplementation(mtrigger, xmlElement, context, this, handledSet);
		Message2 msge = mtrigger.getMessage();
		// No message means no child, but "message" is still marked handled.
		if (msge != null) {
			XmlElement mtcon = extension.addChild("message");
			mtcon.setAttribute("idref", context.getElementId(msge));
		}
		handledSet.add("message");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, mtrigger, context, handledSet);
	}
}
