/*
 * Builds the property-name list for an interaction once and shares it across instances through a
 * static cache.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class InteractionPropertyNames extends PropertySet {
    // immutable so can share among all instances
    private static String[] cache = null;

    @Override
    protected String[] buildPropertyNames() {
        // Uses the same lazy-cache pattern as the classifier list: the array is built on the first
        // call and returned unchanged after that.
        if (cache == null) {
            TagBuilder tb = TagBuilder.getInstance();
            List names = new ArrayList();

            names.add(tb.buildPropertyTag("interactionOperator"));
            // Operands appear as a connection-end entry keyed by operand kind and labelled
            // "Interaction Operands".
            names.add(tb.buildConnectionEnd(ElementKinds.operandKind,
                    "Interaction Operands"));
            names.add(tb.buildPropertyTag("stereotypes"));
            names.add(tb.buildPropertyTag("taggedValues"));

            String[] propNames = new String[names.size()];
            names.toArray(propNames);
            cache = propNames;
        }

        return cache;
    }

}
