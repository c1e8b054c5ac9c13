package app.project;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference held by an owner element.
 */
public interface ElementLink extends ModelReference {

    ModelElement3 getOwnerElement();
}
