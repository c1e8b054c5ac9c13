/*
 * Defines a check on whether a connector or relationship may join two elements, with a description
 * for rejected pairs. Implementations supply isAllowed and getDescription; allows and getMessage
 * are default aliases that forward to them.
 */
package app.converter;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.Classifier;
import app.model.ModelRelationship;

/** The rules define which are allowed pairs of elements that can be connected
 *
 */
interface ConnectionRule {
	boolean isAllowed(Connector diagram, DiagramElement trailCell, DiagramElement leadCell);
	boolean isAllowed(ModelRelationship diagram, Classifier trailCell, Classifier leadCell);
	String getDescription();

	/**
	 * Forwards unchanged, so overriding isAllowed alone changes both names.
	 */
	default boolean allows(Connector diagram, DiagramElement trailCell, DiagramElement leadCell) {
		return isAllowed(diagram, trailCell, leadCell);
	}

	default boolean allows(ModelRelationship diagram, Classifier trailCell, Classifier leadCell) {
		return isAllowed(diagram, trailCell, leadCell);
	}

	default String getMessage() {
		return getDescription();
	}
}
