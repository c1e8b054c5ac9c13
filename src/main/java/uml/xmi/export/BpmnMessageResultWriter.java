package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.MessageResult;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMessageResult: its implementation, then a reference to its message.
 */
public class BpmnMessageResultWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMessageResult.
		MessageResult mresult = (MessageResult)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(mresult));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMessageResult");
		// Export the name of the element.
		XmiPropertyIo.exportName(mresult, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the implementation of the message result.
		ActivityWriter.writeImplementation(mresult, xmlElement, context, this, handledSet);
		// The message is read through the generic model-property lookup and written as an idref.
		ModelElement3 melmr = mresult.getModelPropertyAsMetaModelElement("message");
		if (melmr != null) {
			XmlElement mrcon = extension.addChild("message");
			mrcon.setAttribute("idref", context.getElementId(melmr));
		}
		handledSet.add("message");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, mresult, context, handledSet);
	}
}
