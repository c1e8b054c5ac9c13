/*
 * Writes a directed connection as a BPAssociation node. It carries id, name and identity data,
 * optional from/to idrefs under the extension, and a direction enum. The usedProperties set, which
 * collects the names handled here, is then passed to PropertyExporter with the element.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.Declarable;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class BPAssociationExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		Relationship2 assoc = (DirectedConnection) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(assoc));
		node.setAttribute("xmi:type", "BPAssociation");
		XmiPropertyIo.exportName(assoc, node);
		usedProperties.add("name");
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
		
		// writeIdentity is given the node itself rather than the extension, along with the shared
		// usedProperties set.
		ActivityWriter.writeIdentity(assoc, node, context, this, usedProperties);
		
		Classifier from = assoc.getFromModelElement();
		if (from != null) {
			XmlElement fromElem = extension.addChild("from");
			fromElem.setAttribute("idref", context.getElementId(from));
		}
		usedProperties.add("from");

		Classifier to = assoc.getToModelElement();
		if (to != null) {
			// Each end child carries an idref holding the context id of the classifier at that
			// end; a missing end writes no child.
			XmlElement fromElem = extension.addChild("to");
			fromElem.setAttribute("idref", context.getElementId(to));
		}
		usedProperties.add("to");

		// Direction codes 0 to 3 map in order to None, To, From and Both, so a stored 2 is written
		// as "From".
		ActivityWriter.writeEnumProperty(assoc, "direction",
				extension, "direction", new int[]{0, 1, 2, 3},new String[]{"None", "To", "From", "Both"});
		usedProperties.add("direction");	

		PropertyExporter.exportProperties(extension, assoc, context, usedProperties);
	}
}
