/*
 * Adds the two role names looked up for the element; when the lookup yields null or a count other
 * than two, nothing is added.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class PairNames extends ClassifierPropertyNames3 {
    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        String[] nns = RelationPropertySet.roleNamesFor(tb, getElement());

        if (nns != null && nns.length == 2) {
            names.add(nns[0]);
            names.add(nns[1]);
        }
    }
}
