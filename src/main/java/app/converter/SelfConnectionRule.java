/*
 * Rejects a connection from an element to itself unless the metamodel schema's isAllowedType
 * accepts the element's model type; two different elements always pass.
 */
package app.converter;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.i18n.Translator;
import app.model.Classifier;
import app.model.ModelRelationship;
import app.schema.MetaModelSchema;

class SelfConnectionRule implements ConnectionRule {
	final String name;
	final ModelElementImporter owner;

	SelfConnectionRule(ModelElementImporter owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	/**
	 * Two diagram elements count as the same when they show the same model element, and the schema
	 * is taken from the connector's owning diagram.
	 */
	public boolean isAllowed(Connector diagram, DiagramElement c1, DiagramElement c2) {
		if (c1.getModelElement() == c2.getModelElement() && ! ((MetaModelSchema) diagram.getOwnerDiagram().getMetaModelElementSchema()).isAllowedType(c1.getModelElement().getModelType())) {
			return false;
		}
		return true;
	}
	public boolean isAllowed(ModelRelationship diagram, Classifier c1, Classifier c2) {
		if (c1 == c2 && ! ((MetaModelSchema) diagram.getMetaModelElementSchema()).isAllowedType(c1.getModelType())) {
			return false;
		}
		return true;
	}
	/**
	 * The name fills {0}; for example, a rule built with "Table" reads "Table does not allow
	 * self-connection".
	 */
	public String getDescription() {
		return Translator.format("{0} does not allow self-connection", name);
	}


}
