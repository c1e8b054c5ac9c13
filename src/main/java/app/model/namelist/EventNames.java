/*
 * Puts the trigger tag ahead of the inherited assignment-action names, because it is added before
 * super.addNames runs.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class EventNames extends AssignmentActionPropertyNames {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("trigger"));

        super.addNames(tb, names);
    }
}
