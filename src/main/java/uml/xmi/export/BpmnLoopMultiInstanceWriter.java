package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.MultiInstanceLoop;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPLoopMultiInstance: a nested ordering, an optional loop condition and a loop counter.
 */
public class BpmnLoopMultiInstanceWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPLoopMultiInstance.
		MultiInstanceLoop milooping = (MultiInstanceLoop)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(milooping));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPLoopMultiInstance");
		// Export the name of the element.
		XmiPropertyIo.exportName(milooping, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
		
		// Export the ordering as a nested element.
		ModelElement3 melOrdering = milooping.getOrdering();
		if (melOrdering != null) {
			XmlElement orcon = extension.addChild("ordering");
			// The ordering is nested in full under a child named by its id, not referenced.
			this.exportNestedElement(melOrdering, orcon.addChild(context.getIdOf(melOrdering)), context);
		}
		handledSet.add("ordering");
		// Export the loop condition.
		String s = milooping.getLoopCondition();
		if (s != null) {
			XmlElement scon = extension.addChild("loopCondition");
			scon.setAttribute("value", s);
		}
		handledSet.add("loopCondition");
		// Export the loop counter.
		int d = milooping.getLoopCounter();
		// The counter is an int and is always written, so a counter of 0 still produces a
		// loopCounter child.
		XmlElement counter = extension.addChild("loopCounter");
		counter.setIntAttribute("value", d);
		handledSet.add("loopCounter");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, milooping, context, handledSet);
	}
}
