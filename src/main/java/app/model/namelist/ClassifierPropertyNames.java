/*
 * Produces a fixed, ordered property-name list for a classifier and keeps it in a static cache
 * shared by every instance. The first call builds the array through the TagBuilder, and later
 * calls return that same array object.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class ClassifierPropertyNames extends PropertySet {

    // immutable so can share among all instances
    private static String[] cache = null;

    @Override
    protected String[] buildPropertyNames() {
        // The cache is filled once and callers receive the shared array itself, so they must not
        // modify it.
        if (cache == null) {
            TagBuilder tb = TagBuilder.getInstance();
            List names = new ArrayList();
            names.add(tb.buildPropertyTag("visibility"));
            names.add(tb.buildPropertyTag("abstract"));
            names.add(tb.buildPropertyTag("leaf"));
            names.add(tb.buildPropertyTag("root"));
            names.add(tb.buildPropertyTag("active"));
            // Differs from the class list by carrying indirectlyInstantiated where that list has
            // businessModel.
            names.add(tb.buildPropertyTag("indirectlyInstantiated"));
            names.add(tb.buildConnectionEnd(ElementKinds.attributeKind,
                    "Attributes"));
            names.add(tb.buildConnectionEnd(ElementKinds.operationKind,
                    "Operations"));
            names.add(tb.buildPropertyTag("templateParameters"));
            names.add(tb.buildPropertyTag("stereotypes"));
            names.add(tb.buildPropertyTag("taggedValues"));

            String[] propNames = new String[names.size()];
            names.toArray(propNames);
            cache = propNames;
        }

        return cache;
    }

}
