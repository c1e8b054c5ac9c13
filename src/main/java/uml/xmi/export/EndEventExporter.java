/*
 * Writes an end event as a BPEndEvent node with its id and name, its assignments, and an optional
 * nested result under the extension. The element then goes to PropertyExporter along with the set
 * of handled names.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.PlainActivity;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class EndEventExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		PlainActivity evt =(PlainActivity) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(evt));
		node.setAttribute("xmi:type", "BPEndEvent");
		XmiPropertyIo.exportName(evt, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);

		// ActivityWriter writes the assignments onto the node itself and shares the usedProperties
		// set.
		ActivityWriter.writeAssignments(evt, node, context, this, usedProperties);

		ModelElement3 result = evt.getResult();
		if (result != null) {
			XmlElement resElem = extension.addChild("result");
			// The result is nested two levels deep: first a "result" child, then a child named
			// with the id that context.getIdOf gives for the result, which receives the nested
			// export.
			exportNestedElement(result, resElem.addChild(context.getIdOf(result)), context);
		}
		usedProperties.add("result");

		PropertyExporter.exportProperties(extension, evt, context, usedProperties);
	}


}
