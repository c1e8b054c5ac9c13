package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPIntermediateEvent: id, type and name on the element itself, everything else under the
 * extension child.
 */
public class BpmnIntermediateEventWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPIntermediateEvent.
		NestedNode inodelement = (NestedNode)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(inodelement));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPIntermediateEvent");
		// Export the name of the element.
		XmiPropertyIo.exportName(inodelement, xmlElement);
		// Each key added to handledSet keeps the catch-all exporter at the end from writing that
		// property a second time.
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the assignments.
		ActivityWriter.writeAssignments(inodelement, xmlElement, context, this, handledSet);
		// Export the target reference.
		ModelElement3 melToTarget = inodelement.getTarget();
		// A null target writes no child, yet "target" is still marked handled so it is never
		// written generically.
		if (melToTarget != null) {
			XmlElement targcon = extension.addChild("target");
			targcon.setAttribute("idref", context.getElementId(melToTarget));
		}
		handledSet.add("target");
		// Get the property trigger.
		ModelElement3 trigger3 = inodelement.getTrigger();
		if (trigger3 != null) {
			XmlElement trigcon = extension.addChild("trigger");
			// The trigger is nested inside a child named by its own id, not written as an idref.
			this.exportNestedElement(trigger3, trigcon.addChild(context.getIdOf(trigger3)), context);
		}
		handledSet.add("trigger");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, inodelement, context, handledSet);
	}
}
