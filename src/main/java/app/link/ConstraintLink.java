package app.link;

import app.model.ModelReference;

/**
 * A reference from a constraint to the element it constrains.
 */
public interface ConstraintLink extends ModelReference {
}
