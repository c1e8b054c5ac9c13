package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.ContainerElement;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPPool: its BPMN id and a participant reference.
 */
public class BpmnPoolWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPPool.
		ContainerElement ppool = (ContainerElement)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(ppool));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPPool");
		// Export the name of the element.
		XmiPropertyIo.exportName(ppool, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the property "userID".
		String s = ppool.getUserID();
		// The user id is written under "bpmnId"; a null value writes nothing but the key is still
		// marked handled.
		if (s != null) {
			XmlElement scon = extension.addChild("bpmnId");
			scon.setAttribute("value", s);
		}
		handledSet.add("userID");
		// Export the participant reference.
		FlowNode fnod = ppool.getParticipant();
		if (fnod != null) {
			XmlElement fcon = extension.addChild("participant");
			// The participant is referenced by idref, not nested.
			fcon.setAttribute("idref", context.getElementId(fnod));
		}
		handledSet.add("participant");

		// Export all of the properties which are still not handled.
		handledSet.add("blackBox");
		// "blackBox" is marked handled without being written, so a pool never exports it at all.
		PropertyExporter.exportProperties(extension, ppool, context, handledSet);
	}
}
