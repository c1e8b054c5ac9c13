/*
 * Exports a strength relationship as a base relationship element and adds a strength attribute
 * when the model has one.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.model.ModelRelationship;
import app2.model.StrengthRelationship;
import app.xml.XmlElement;

public class StrengthExporter extends RelationshipExporter {

	StrengthExporter(ModelRelationship relationship, String elementName) {
		super(relationship, elementName);
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter context,
			XmlElement parent) {

		XmlElement element = super.exportElement(context, parent);

		if (element != null) {
			StrengthRelationship r = (StrengthRelationship) getElement();
			// A null strength adds no attribute. A dropped relationship, where element is null, is
			// returned unchanged.
			if (r.getStrength() != null) {
				element.setAttribute("strength", r.getStrength());
			}
		}
		return element;
	}

}
