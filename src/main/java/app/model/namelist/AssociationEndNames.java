/*
 * Lists, in order, the property tags for an association end: base classifier, then multiplicity,
 * then stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class AssociationEndNames extends AbstractNameList {
    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("baseClassifier"));

        // Add multiplicity property.
        names.add(tb.buildPropertyTag("multiplicity"));

        // Stereotypes and tagged values close the list, as they do in most name lists here.
        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }
}
