/*
 * Writes an assignment as a BPAssignment node. The name goes on the node; optional from and to
 * values and an assignTime enum go under the extension; the remaining properties are written
 * through PropertyExporter. The usedProperties set collects the name of each property handled here
 * and is passed to PropertyExporter along with the element.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Assignment;
import app.model.Declarable;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class AssignmentExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		Assignment assign =(Assignment) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(assign));
		node.setAttribute("xmi:type", "BPAssignment");
		XmiPropertyIo.exportName(assign, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);

		String str = assign.getFrom();
		if (str != null) {
			XmlElement from = extension.addChild("from");
			from.setAttribute("value", str);
		}
		// The property name is added to the set whether or not a value was written.
		usedProperties.add("from");

		str = assign.getTo();
		if (str != null) {
			XmlElement to = extension.addChild("to");
			to.setAttribute("value", str);
		}
		usedProperties.add("to");

		// assignTime is mapped through the two parallel arrays, so 0 is written as "Start" and 1
		// as "End".
		ActivityWriter.writeEnumProperty(assign, "assignTime",
				extension, "assignTime", new int[]{0,1},new String[]{"Start", "End"});
		usedProperties.add("assignTime");

		PropertyExporter.exportProperties(extension, assign, context, usedProperties);
	}
}
