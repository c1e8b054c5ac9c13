package app.links;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference from a dependent element to the element it depends on.
 */
public abstract class DependencyLink extends ModelReference implements app.model.ModelReferrer {

    protected DependencyLink(String path) {
        super(path);
    }

    public abstract ModelElement3 getParentElement();

    /** The name of the property through which the referring element holds the element. */
    public abstract String getPropertyName();

    public String getRole() {
        return getPropertyName();
    }

    /** The referring element. */
    public ModelElement3 getReferencingElement() {
        return getParentElement();
    }

    public ModelElement3 getReferrer() {
        return getParentElement();
    }

    public ModelElement3 getTarget() {
        return getParentElement();
    }
}
