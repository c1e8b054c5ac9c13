/*
 * Matches any element whose "taggedValues" property is a TaggedValueContainer with at least one
 * "TaggedValue" child. Only the property is checked, not the element's own type.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValueContainer;

/**
 * Condition for tagged values
 */
public final class TaggedValuesRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        ModelElement3 taggedValues = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        if (taggedValues instanceof TaggedValueContainer) {
            if (taggedValues.childrenCount("TaggedValue") > 0) {
                result = true;
            }
        }
        return result;
    }
}
