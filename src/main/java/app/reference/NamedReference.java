package app.reference;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference that carries a name, from the element it starts at.
 */
public interface NamedReference extends ModelReference {

    String getName();

    ModelElement3 getReferencedElement();
}
