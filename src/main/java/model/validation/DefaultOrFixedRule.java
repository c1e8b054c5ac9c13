/*
 * Matches when either a default value or a fixed value is present on the element.
 */
package model.validation;

import model.elements.ConstrainedValueElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Condition for a set default or fixed value
 */
public final class DefaultOrFixedRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        // The cast has no instanceof guard, so callers must pass only ConstrainedValueElement
        // instances; anything else throws ClassCastException.
        ConstrainedValueElement attribute = (ConstrainedValueElement) element;
        return (attribute.getDefaultValue() != null || attribute.getFixedValue() != null);
    }
}
