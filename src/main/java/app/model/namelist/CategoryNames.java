/*
 * Supplies the category, stereotype and tagged-value tags without calling super.addNames, so names
 * the parent would add are left out.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class CategoryNames extends ClassifierPropertyNames3 {
    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("categories"));
        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }
}
