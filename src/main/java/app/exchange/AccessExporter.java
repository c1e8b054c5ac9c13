/*
 * Exports an access relationship as a normal relationship element, then adds an accessDirection
 * attribute taken from its access type. If an endpoint was not exported, the base exporter returns
 * null, the attribute is skipped and the null is passed back.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app2.model.AccessRelationship;
import app.model.ModelRelationship;
import app.xml.XmlElement;

public class AccessExporter extends RelationshipExporter {

	AccessExporter(ModelRelationship relationship, String elementName) {
		super(relationship, elementName);
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter context,
			XmlElement parent) {

		XmlElement element = super.exportElement(context, parent);

		if (element != null) {
			String direction = null;
			// Access type 1 writes Read, 2 writes Write and 4 writes ReadWrite. Any other value,
			// for example 0 or 3, writes the generic Access.
			switch (((AccessRelationship) getElement()).getAccessType()) {
			case 1:
				direction = "Read";
				break;
			case 4:
				direction = "ReadWrite";
				break;
			case 2:
				direction = "Write";
				break;
			default:
				direction = "Access";
				break;
			}
			element.setAttribute("accessDirection", direction);
		}
		return element;
	}

}
