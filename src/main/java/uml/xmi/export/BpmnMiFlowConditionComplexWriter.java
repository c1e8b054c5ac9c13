package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.ComplexCondition;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPMIFlowConditionComplex, whose one specific property is the condition string.
 */
public class BpmnMiFlowConditionComplexWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPMIFlowConditionComplex.
		ComplexCondition condition = (ComplexCondition)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(condition));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPMIFlowConditionComplex");
		// Export the name of the element.
		XmiPropertyIo.exportName(condition, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the Condition as a String.
		String s = condition.getCondition();
		// A null condition writes no child, but "condition" is still marked handled so it never
		// appears twice.
		if (s != null) {
			XmlElement condef = extension.addChild("condition");
			condef.setAttribute("value", s);
		}
		handledSet.add("condition");		

		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties (extension, condition, context, handledSet);
	}
}
