package app.metamodel;

import app.model.ModelElement3;

/**
 * The to side of a copy that writes a message property.
 */
public interface PropertyTarget extends ModelElement3 {
    ModelElement3 getProperty();
}
