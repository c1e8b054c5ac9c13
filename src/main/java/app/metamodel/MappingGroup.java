package app.metamodel;

import app.model.ModelElement3;
import app.model.ValueSpecification;

/**
 * A type definition of a parameterized type's ORM detail: its name and its parameters, each a
 * value specification (name and value) that it owns as a child.
 */
public interface MappingGroup extends ModelElement3 {

    /** The parameters, in their order. */
    default app2.model.ElementList getColumns() {
        app2.model.ElementList parameters = new app2.model.ElementList();
        for (ModelElement3 child : toChildrenArray()) {
            if (child instanceof ValueSpecification) {
                parameters.addMetaModelElement(child);
            }
        }
        return parameters;
    }
}
