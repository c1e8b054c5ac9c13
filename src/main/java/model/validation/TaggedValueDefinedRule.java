/*
 * Matches a stereotype whose stereotype definition exists and has at least one child counted under
 * "TaggedValueDefinition". Other element types, and stereotypes without a definition, give false.
 */
package model.validation;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;

/**
 * Condition for defined tagged value
 */
public final class TaggedValueDefinedRule implements Condition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        if (element instanceof Stereotype2) {
            StereotypeDefinition definition = ((Stereotype2) element).getStereotypeDefinition();
            if (definition != null) {
                if (definition.childrenCount("TaggedValueDefinition") > 0) {
                    result = true;
                }
            }
        }
        return result;
    }
}
