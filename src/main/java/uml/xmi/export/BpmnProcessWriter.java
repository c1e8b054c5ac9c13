package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export2.ModelElementExporter;
import app.model.BusinessPool;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;

/**
 * Writes a BPProcess: BPMN id, associations, ad hoc settings, flags and two enumerations.
 */
public class BpmnProcessWriter extends ModelElementExporter implements Declarable {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xmlElement, ExportContext context) {
		// This Element is the Type BPProcess.
		BusinessPool ppool = (BusinessPool)element;
		// Handled section.
		Collection<String> handledSet = new HashSet<String>();

		// Export the XMI id.
		xmlElement.setAttribute("xmi:id", context.getElementId(ppool));
		// Export the XMI type.
		xmlElement.setAttribute("xmi:type", "BPProcess");
		// Export the name of the element.
		XmiPropertyIo.exportName(ppool, xmlElement);
		handledSet.add("name");

		// Get the extension.
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);

		// Export the user ID as the BPMN id.
		String dips = ppool.getUserID();
		if (dips != null) {
			XmlElement dipsel = extension.addChild("bpmnId");
			dipsel.setAttribute("value", dips);
		}
		handledSet.add("userID");
		// Export the categories of the process.
		ActivityWriter.writeElementAssociation(ppool, "categories", extension, "categories", context, this);
		handledSet.add("categories");
		// Export the assignments.
		ActivityWriter.writeElementAssociation(ppool, "assignments", extension, "assignments", context, this);
		handledSet.add("assignments");
		// Export the simple BPMN parameters.
		boolean isadhoc = ppool.isAdHoc();
		// Booleans and ints are always written, so false and 0 still produce a child element.
		XmlElement elem1 = extension.addChild("adHoc");
		elem1.setAttribute("value", isadhoc);
		handledSet.add("adHoc");
		String completion = ppool.getAdHocCompletionCondition();
		// The completion condition is the only nullable scalar here; null writes no child.
		if (completion != null) {
			XmlElement elem2 = extension.addChild("adHocCompletionCondition");
			elem2.setAttribute("value", completion);
		}
		handledSet.add("adHocCompletionCondition");
		int ordering = ppool.getAdHocOrdering();
		XmlElement elem3 = extension.addChild("adHocOrdering");
		elem3.setIntAttribute("value", ordering);
		handledSet.add("adHocOrdering");
		boolean jxpfailure = ppool.isSuppressJoinFailure();
		XmlElement elem4 = extension.addChild("suppressJoinFailure");
		elem4.setAttribute("value", jxpfailure);
		handledSet.add("suppressJoinFailure");
		boolean einst = ppool.isEnableInstanceCompensation();
		XmlElement elem5 = extension.addChild("enableInstanceCompensation");
		elem5.setAttribute("value", einst);
		handledSet.add("enableInstanceCompensation");
		// Using enumerations, export the processType string and the status values.
		int []intsProc = {0, 1, 2, 3};
		String []textsProc = {"None", "Executable", "Non-Executable", "Public"};
		ActivityWriter.writeEnumProperty(ppool, "processType", extension, "processType", intsProc, textsProc);
		handledSet.add("processType");
		ActivityWriter.writeElementAssociation(ppool, "properties", extension, "properties", context, this);
		handledSet.add("properties");
		// Eight status codes, 0 to 7, map in order to the texts, so 3 is written as "Canceled".
		// Both arrays must stay the same length and order.
		int[] intsStat = {0, 1, 2, 3, 4, 5, 6, 7};
		String []textsStat = {"None", "Ready", "Active", "Canceled", "Aborting", "Aborted", "Completing", "Completed"};
		ActivityWriter.writeEnumProperty(ppool, "status", extension, "status", intsStat, textsStat);
		handledSet.add("status");
		
		// Export all of the properties which are still not handled.
		PropertyExporter.exportProperties(extension, ppool, context, handledSet);
	}
}
