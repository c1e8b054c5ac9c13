/*
 * Returns one entry, the subProcessRef tag labelled "Referenced Process", in a fresh array on each
 * call.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class SubProcessRefNames extends PropertySet {

    @Override
    protected String[] buildPropertyNames() {
        TagBuilder tb = TagBuilder.getInstance();
        return new String[] {tb.buildProperty("subProcessRef",
                "Referenced Process")};
    }

}
