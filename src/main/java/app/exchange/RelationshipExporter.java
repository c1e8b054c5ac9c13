/*
 * Writes a model relationship as a relationship element, with source and target attributes holding
 * its two endpoints' identifiers. Subclasses call this first, then add to the element it returns.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.model.Classifier;
import app.model.ModelRelationship;
import app.xml.XmlElement;

public class RelationshipExporter extends Exporter {

	private final ModelRelationship element;
	private final String relationshipName;

	protected RelationshipExporter(ModelRelationship element, String relationshipName) {
		this.element = element;
		this.relationshipName = relationshipName;
	}

	public ModelRelationship getElement() {
		return element;
	}

	@Override
	protected XmlElement exportElement(AlvotorExporter context,
			XmlElement parent) {
		ModelRelationship r = element;
		Classifier from = r.getFromModelElement();
		Classifier to = r.getToModelElement();
		// Both endpoints must already be known to the context as exported. Otherwise nothing is
		// written, null is returned and the exporter is marked not exported, so elements must be
		// exported before their relationships.
		if (context.getExportedObject(from) != null && context.getExportedObject(to) != null) {
			XmlElement xmlSourceRel = ElementExporter.writeElement(parent, "relationship", relationshipName, r, context);
			xmlSourceRel.setAttribute("source", context.getElementIdentifier(from));
			xmlSourceRel.setAttribute("target", context.getElementIdentifier(to));
			return xmlSourceRel;
		}
		return null;
	}
}
