package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.Declarable;
import app.model.Message2;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMessageFlow: identity, endpoints, embedded view ids and message reference.
 */
public class BpmnMessageFlowWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMessageFlow.
		MessageFlow mflow = (MessageFlow)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(mflow));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMessageFlow");
		// Export the name of the element.
		XmiPropertyIo.exportName(mflow, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the identity of the MessageFlow.
		ActivityWriter.writeIdentity (mflow, xmlElement, context, this, handledSet);
		// Export the from and to references.
		Classifier node1 = ((Relationship2) mflow).getSource();
		if (node1 != null) {
			XmlElement elem1 = extension.addChild("from");
			elem1.setAttribute("idref", context.getElementId(node1));
		}
		handledSet.add("from");
		Classifier node2 = ((Relationship2) mflow).getTarget();
		if (node2 != null) {
			XmlElement elem2 = extension.addChild("to");
			elem2.setAttribute("idref", context.getElementId(node2));
		}
		handledSet.add("to");
		// Export the embedded view ids.
		String s = mflow.getFromEmbeddedViewId();
		// The model getters are named EmbeddedViewId, but the output tags and handled keys use the
		// longer EmbeddedProcessElementViewId names.
		if (s != null) {
			XmlElement elem3 = extension.addChild("fromEmbeddedProcessElementViewId");
			elem3.setAttribute("value", s);
		}
		handledSet.add("fromEmbeddedProcessElementViewId");
		String d = mflow.getToEmbeddedViewId();
		if (d != null) {
			XmlElement elem4 = extension.addChild("toEmbeddedProcessElementViewId");
			elem4.setAttribute("value", d);
		}
		handledSet.add("toEmbeddedProcessElementViewId");
		// Export the message of the MessageFlow.
		Message2 msg = mflow.getMessage();
		if (msg != null) {
			XmlElement elem5 = extension.addChild("message");
			// The message is written by idref only, so the message itself must be exported
			// elsewhere in the same context.
			elem5.setAttribute("idref", context.getElementId(msg));
		}
		handledSet.add("message");
	
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, mflow, context, handledSet);
	}
}
