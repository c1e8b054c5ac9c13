package app2.model;

import app.model.ModelElement3;

/**
 * A model element with an inner structure, which the model explorer gives the element menu.
 */
public interface StructuredElement extends ModelElement3 {
}
