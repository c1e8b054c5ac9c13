/*
 * Returns the three constraint flag tags, primary key, nullable and unique, in a new array on each
 * call.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class ConstraintPropertyNames extends PropertySet {
    @Override
    protected String[] buildPropertyNames() {
        TagBuilder tb = TagBuilder.getInstance();
        return new String[] {tb.buildPropertyTag("primaryKey"),
                tb.buildPropertyTag("nullable"), tb.buildPropertyTag("unique")};
    }
}
