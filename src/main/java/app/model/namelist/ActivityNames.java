/*
 * Extends the inherited assignment-action names with activity-level property tags, giving the
 * ordered name list for an activity.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ActivityNames extends AssignmentActionPropertyNames {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        // The inherited names are added first, so every activity tag below follows them in the
        // resulting array.
        super.addNames(tb, names);

        names.add(tb.buildPropertyTag("loopType"));
        names.add(tb.buildPropertyTag("startQuantity"));
        // Unlike the entries around it, this one passes an explicit display label together with
        // the key.
        names.add(tb.buildProperty("ioRules", "IO rules"));
        names.add(tb.buildPropertyTag("suppressJoinFailure"));
        names.add(tb.buildPropertyTag("enableInstanceCompensation"));
        names.add(tb.buildPropertyTag("inputSets"));
        names.add(tb.buildPropertyTag("outputSets"));
        names.add(tb.buildPropertyTag("properties"));

        names.add(tb.buildPropertyTag("processType"));
        names.add(tb.buildPropertyTag("status"));
    }
}
