package app.metamodel;

import app.model.ModelElement3;

/**
 * The from side of a copy that reads a message property.
 */
public interface PropertySource extends ModelElement3 {
    ModelElement3 getProperty();
}
