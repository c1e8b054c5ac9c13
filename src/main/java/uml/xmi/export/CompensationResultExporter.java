/*
 * Writes a compensation result as a node of type "BPCompansationResult" with its id and name. When
 * an activity is set, an activity idref goes under the extension, and the other properties follow
 * through PropertyExporter together with the set of names already handled.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CompensationResult;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class CompensationResultExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		CompensationResult can =(CompensationResult) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(can));
		node.setAttribute("xmi:type", "BPCompansationResult");
		XmiPropertyIo.exportName(can, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);

		// The activity child is written only when an activity is set, but "activity" is added to
		// the handled set in both cases.
		ModelElement3 activity = can.getActivity();
		if (activity != null) {
			XmlElement activityElem = extension.addChild("activity");
			activityElem.setAttribute("idref", context.getElementId(activity));
		}
		usedProperties.add("activity");

		PropertyExporter.exportProperties(extension, can, context, usedProperties);
	}


}
