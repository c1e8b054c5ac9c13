/*
 * Exports an association only when at least one of its ends is an Association3; otherwise the node
 * already created for it is detached from its parent. A written association gets the
 * uml:Association type, its id and name, its model type under the extension, and two
 * memberEnd/ownedEnd pairs whose ids are built from the association's id.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Association3;
import app.model.Association4;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class AssociationExporter extends ModelElementExporter {

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		Association4 association = (Association4) element;
		
		if (association.getFrom() instanceof Association3 || association.getTo() instanceof Association3) {
			writeAssociation(element, node, context);
		} 
		else
		{
			// Detaching needs the node to already have a parent, and afterwards this element
			// leaves nothing in the output.
			node.getParent().removeChild(node);
		}
	}

	private void writeAssociation(
			ModelElement3 element,
			XmlElement node,
			ExportContext context) {

		Association4 association = (Association4) element;		
		node.setAttribute("xmi:type", "uml:Association");
		node.setAttribute("xmi:id", context.getElementId(association));

		XmiPropertyIo.exportName(association, node);
		
		XmlElement associationTypeElement = XmiPropertyWriter.getOrCreateExtension(node).addChild("type");
		associationTypeElement.setAttribute("value", association.getModelType());
				
		writeEnds(node, association, context);
			
	}

	/**
	 * Each end becomes a memberEnd reference plus an ownedEnd uml:Property with the matching id.
	 * For an association id "A1" the ids are "A1_from" and "A1_to", and each Property's type is
	 * the id of the element at that end. Because these ids are built rather than looked up, they
	 * are unique only as long as the association ids are.
	 */
	private void writeEnds(XmlElement node,  Association4 association, ExportContext context) {
		
		XmlElement fromEnd = node.addChild("memberEnd");
		fromEnd.setAttribute("xmi:idref", context.getElementId(association) + "_from");
			
		fromEnd = node.addChild("ownedEnd");
		fromEnd.setAttribute("xmi:type", "uml:Property");
		fromEnd.setAttribute("xmi:id", context.getElementId(association) + "_from");
		fromEnd.setAttribute("type", context.getElementId(association.getFrom()));
				
		XmlElement toEnd = node.addChild("memberEnd");
		toEnd.setAttribute("xmi:idref", context.getElementId(association) + "_to");
		
		toEnd = node.addChild("ownedEnd");
		toEnd.setAttribute("xmi:type", "uml:Property");
		toEnd.setAttribute("xmi:id", context.getElementId(association) + "_to");
		toEnd.setAttribute("type", context.getElementId(association.getTo()));

	}
}
