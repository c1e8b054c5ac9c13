package app.reference;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference that carries a name, from the element it starts at.
 */
public abstract class NamedReference extends ModelReference {

    protected NamedReference(String path) {
        super(path);
    }

    public abstract String getName();

    public abstract ModelElement3 getReferencedElement();
}
