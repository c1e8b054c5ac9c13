/*
 * Builds a task's ordered property names without calling super.addNames, so it lists its own
 * copies of the activity tags it needs.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class TaskNames extends ActivityNames {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        // taskType leads the list; secondaryPools, compensation, assignments, resources and
        // categories are the entries the activity list lacks.
        names.add(tb.buildPropertyTag("taskType"));

        names.add(tb.buildPropertyTag("secondaryPools"));
        names.add(tb.buildPropertyTag("loopType"));

        names.add(tb.buildPropertyTag("processType"));
        names.add(tb.buildPropertyTag("status"));
        names.add(tb.buildPropertyTag("startQuantity"));
        names.add(tb.buildPropertyTag("compensation"));

        names.add(tb.buildPropertyTag("suppressJoinFailure"));
        names.add(tb.buildPropertyTag("enableInstanceCompensation"));
        names.add(tb.buildPropertyTag("assignments"));
        names.add(tb.buildPropertyTag("properties"));
        names.add(tb.buildPropertyTag("inputSets"));
        names.add(tb.buildPropertyTag("outputSets"));
        // Like the activity list, this entry pairs the ioRules key with the explicit label "IO
        // rules".
        names.add(tb.buildProperty("ioRules", "IO rules"));
        names.add(tb.buildPropertyTag("resources"));
        names.add(tb.buildPropertyTag("categories"));
        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }

}
