/*
 * Matches when the element's string property, named at construction, does not compare equal under
 * NameComparer to the default text for the element's model type and that same property name.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.NameComparer;

/**
 * Condition for a simple property value
 */
public final class PropertyValueRule extends BaseCondition {

    /**
     * Constructor
     *
     * @param propertyName    property name
     */
    public PropertyValueRule(String propertyName) {
        this.propertyName = propertyName;
    }

    private final String propertyName;

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        String value = element.getModelPropertyAsString(propertyName);
        String defaultValue = getDefaultText(element.getModelType(), propertyName);
        if (!NameComparer.areEqual(value, defaultValue)) {
            result = true;
        }
        return result;
    }
}
