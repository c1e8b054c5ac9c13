/*
 * Writes an anchor relationship as an XMI node of type "anchor" with its id and name, plus "from"
 * and "to" attributes holding the context ids of the end elements.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class AnchorExporter 
extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		node.setAttribute("xmi:type", "anchor");
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);
		// The cast expects a Relationship2. An end that is null leaves its attribute off instead
		// of writing an empty id.
		Relationship2 relationship = (Relationship2)element;
		
		if (relationship.getFromModelElement() != null)
			node.setAttribute("from", context.getElementId(relationship.getFromModelElement()));
		
		if (relationship.getToModelElement() != null)
			node.setAttribute("to", context.getElementId(relationship.getToModelElement()));
	}
}
