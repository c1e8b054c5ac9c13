/*
 * Writes a data object as a BPDataObject node. Its id and name go on the node and its identity
 * data is written next. The requiredForStart and producedAtCompletion flags and the properties and
 * possibleStates associations go under the extension, and PropertyExporter then receives the
 * element with the set of handled names.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class DataObjectExporter extends ModelElementExporter implements Declarable {
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {

		IdentifiedElement obj =(IdentifiedElement) element;
		
		final Collection usedProperties = new HashSet();

		node.setAttribute("xmi:id", context.getElementId(obj));
		node.setAttribute("xmi:type", "BPDataObject");
		// The name is written on the node but is not added to usedProperties, so the handled set
		// starts with whatever the identity step contributes.
		XmiPropertyIo.exportName(obj, node);
		
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);


		ActivityWriter.writeIdentity(obj, node, context, this, usedProperties);

		// Both flags are always written, each as a child element with a value attribute.
		XmlElement rfsElem = extension.addChild("requiredForStart");
		rfsElem.setAttribute("value", obj.isRequiredForStart());
		usedProperties.add("requiredForStart");

		XmlElement pacElem = extension.addChild("producedAtCompletion");
		pacElem.setAttribute("value", obj.isProducedAtCompletion());
		usedProperties.add("producedAtCompletion");

		// The properties and possibleStates associations are written by ActivityWriter under
		// children of the same names, and each name is added to the set afterwards.
		ActivityWriter.writeElementAssociation(obj, "properties",
                extension, "properties", context, this);
		usedProperties.add("properties");

		ActivityWriter.writeElementAssociation(obj, "possibleStates",
                extension, "possibleStates", context, this);
		usedProperties.add("possibleStates");
		
		PropertyExporter.exportProperties(extension, obj, context, usedProperties);
	}

}
