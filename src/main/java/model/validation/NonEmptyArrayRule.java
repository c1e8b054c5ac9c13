/*
 * Matches when the string array read from the element, under the property name given at
 * construction, is non-null and has at least one entry.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Condition for non-empty array
 */
public final class NonEmptyArrayRule implements Condition {

    /**
     * Constructor
     *
     * @param propertyName    property name
     */
    public NonEmptyArrayRule(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * This is fixed per instance, so one rule object checks a single property.
     */
    private final String propertyName;

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        String[] values = element.getModelPropertyAsStringArray(propertyName);
        if (values != null && values.length > 0) {
            result = true;
        }
        return result;
    }
}
