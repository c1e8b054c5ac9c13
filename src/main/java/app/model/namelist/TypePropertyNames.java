/*
 * Lists the type tag followed by stereotypes and tagged values, collected through
 * AbstractNameList's addNames path.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class TypePropertyNames extends AbstractNameList {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("type"));
        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }

}
