package v.cfm;

import app.model.ModelReference;

/**
 * A plain reference to an element.
 */
public abstract class ReferenceLink extends ModelReference {

    protected ReferenceLink(String path) {
        super(path);
    }

    /** The name of the property through which the referring element holds the element. */
    public abstract String getPropertyName();

    /** The referring element. */
    public abstract app.model.ModelElement3 getReferrer();
}
