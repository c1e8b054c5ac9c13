package app.link;

import app.model.ModelReference;

/**
 * A reference from a constraint to the element it constrains.
 */
public abstract class ConstraintLink extends ModelReference {

    protected ConstraintLink(String path) {
        super(path);
    }
}
