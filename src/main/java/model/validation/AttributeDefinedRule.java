/*
 * Reports true only for an association end whose attribute container exists and has at least one
 * child counted under "Attribute". Any other element type, or a missing or childless container,
 * yields false.
 */
package model.validation;

import app.model.AssociationEnd2;
import model.elements.AttributeContainer;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Condition for defined attributes
 */
public final class AttributeDefinedRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof AssociationEnd2) {
            AttributeContainer container = ((AssociationEnd2) element).getAttributeContainer();
            if (container != null) {
                if (container.childrenCount("Attribute") > 0) {
                    result = true;
                }
            }
        }
        return result;
    }
}
