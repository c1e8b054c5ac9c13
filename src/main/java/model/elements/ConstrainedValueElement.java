package model.elements;

import app.model.ModelElement3;

/**
 * A schema attribute or element that may state a default value ("defaultValue") or a fixed
 * value ("fixedValue").
 */
public interface ConstrainedValueElement extends ModelElement3 {

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }

    default String getFixedValue() {
        return getModelPropertyAsString("fixedValue");
    }
}
