/*
 * Exports a relationship as the base relationship element. Once written, it adds a vp-raw-type
 * property holding the model's own type string.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.model.ModelRelationship;
import app.xml.XmlElement;

public class RawTypeExporter extends RelationshipExporter {

	RawTypeExporter(ModelRelationship relationship, String elementName) {
		super(relationship, elementName);
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter context,
			XmlElement parent) {

		XmlElement element = super.exportElement(context, parent);

		// Skipped when an endpoint was not exported, so the null result is passed back unchanged.
		if (element != null) {
			writeProperty("vp-raw-type", getElement().getModelType(), element, context);
		}
		return element;
	}
}
