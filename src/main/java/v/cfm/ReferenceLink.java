package v.cfm;

import app.model.ModelReference;

/**
 * A plain reference to an element.
 */
public abstract class ReferenceLink extends ModelReference {

    protected ReferenceLink(String path) {
        super(path);
    }
}
