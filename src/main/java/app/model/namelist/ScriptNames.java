/*
 * Returns a one-element array holding the script tag, built anew on each call.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class ScriptNames extends PropertySet {

    @Override
    protected String[] buildPropertyNames() {
        TagBuilder tb = TagBuilder.getInstance();
        return new String[] {tb.buildPropertyTag("script")};
    }

}
