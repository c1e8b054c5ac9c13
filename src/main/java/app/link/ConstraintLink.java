package app.link;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference from a constraint to the element it constrains.
 */
public abstract class ConstraintLink extends ModelReference {

    protected ConstraintLink(String path) {
        super(path);
    }

    /** The name of the property through which the constraint holds the element. */
    public abstract String getPropertyName();

    /** The constraint that holds the element through the property. */
    public abstract ModelElement3 getOwner();

    public String getRole() {
        return getPropertyName();
    }
}
