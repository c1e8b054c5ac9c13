package model.property;

import app.model.ModelElement3;

/**
 * One string value of a list (an input element's values).
 */
public interface StringValue extends ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }
}
