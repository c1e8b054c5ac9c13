package app.metamodel;

import app.model.ModelElement3;

/**
 * A point of a timing lifeline that a duration constraint can start or end at (model type
 * "TimeInstance": a state condition at a time unit).
 */
public interface ConstrainedElement extends ModelElement3 {
}
