/*
 * Builds a property-name array by letting a subclass append tags to a fresh list, then copying the
 * list out in insertion order.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Base class for property-name lists filled through addNames
 */
public abstract class AbstractNameList extends PropertySet {
    @Override
    protected String[] buildPropertyNames() {
        TagBuilder tb = TagBuilder.getInstance();
        List<String> names = new ArrayList<String>();

        addNames(tb, names);

        return names.toArray(new String[names.size()]);
    }

    /**
     * Subclasses append names in display order; calling super before or after their own entries
     * decides where the inherited names land.
     */
    protected abstract void addNames(TagBuilder tb, List<String> names);
}
