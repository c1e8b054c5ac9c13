package app.project;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference held by an owner element.
 */
public abstract class ElementLink extends ModelReference {

    protected ElementLink(String path) {
        super(path);
    }

    public abstract ModelElement3 getOwnerElement();
}
