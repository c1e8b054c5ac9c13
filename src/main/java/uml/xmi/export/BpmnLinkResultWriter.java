package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Activity;
import app.model.Declarable;
import app.model.LinkResult;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPLinkResult: a process reference and a link id, each skipped when null.
 */
public class BpmnLinkResultWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPLinkResult.
		LinkResult linkresult = (LinkResult)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(linkresult));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPLinkResult");
		// Export the name of the element.
		XmiPropertyIo.exportName(linkresult, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Exports the process reference.
		Activity act2 = linkresult.getProcess();
		if (act2 != null) {
			XmlElement actref = extension.addChild("processRef");
			// The process is written as an idref, so it must have an id in the same export
			// context.
			actref.setAttribute("idref", context.getElementId(act2));
		}
		handledSet.add("processRef");
		// Exports the property "linkId".
		String s = linkresult.getLinkId();
		if (s != null) {
			XmlElement scon = extension.addChild("linkId");
			scon.setAttribute("value", s);
		}
		// Marked handled even when null, so the generic exporter never writes a linkId on its own.
		handledSet.add("linkId");
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, linkresult, context, handledSet);
	}
}
