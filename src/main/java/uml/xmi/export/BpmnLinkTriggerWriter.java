package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Activity;
import app.model.Declarable;
import app.model.LinkTrigger;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPLinkTrigger with the same process reference and link id layout as the link result
 * writer.
 */
public class BpmnLinkTriggerWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPLinkTrigger.
		LinkTrigger trigger = (LinkTrigger)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(trigger));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPLinkTrigger");
		// Export the name of the element.
		XmiPropertyIo.exportName(trigger, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Exports the process reference.
		Activity act2 = trigger.getProcess();
		if (act2 != null) {
			XmlElement actref = extension.addChild("processRef");
			// The process is referenced by id rather than nested, so the process itself is written
			// elsewhere.
			actref.setAttribute("idref", context.getElementId(act2));
		}
		handledSet.add("processRef");
		// Exports the property "linkId".
		String s = trigger.getLinkId();
		if (s != null) {
			XmlElement scon = extension.addChild("linkId");
			scon.setAttribute("value", s);
		}
		// Marked handled whether or not a value was written, so linkId appears at most once.
		handledSet.add("linkId");
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, trigger, context, handledSet);
	}
}
