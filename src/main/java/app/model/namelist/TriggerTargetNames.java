/*
 * Puts trigger and then target ahead of the inherited assignment-action names, because both are
 * added before super.addNames runs.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class TriggerTargetNames extends AssignmentActionPropertyNames {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("trigger"));
        names.add(tb.buildPropertyTag("target"));
        super.addNames(tb, names);
    }
}
