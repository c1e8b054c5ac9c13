package app.links;

import app.model.ModelElement3;
import app.model.ModelReference;

/**
 * A reference from a dependent element to the element it depends on.
 */
public interface DependencyLink extends ModelReference {

    ModelElement3 getParentElement();
}
