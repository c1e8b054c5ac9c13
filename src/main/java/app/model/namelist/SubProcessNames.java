/*
 * Builds a sub-process's ordered property names from scratch instead of extending the activity
 * list.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class SubProcessNames extends ActivityNames {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        // super.addNames is never called, so no inherited activity or assignment-action name
        // appears unless it is listed here, as loopType, status and the IO rules are.
        names.add(tb.buildPropertyTag("subProcessType"));
        names.add(tb.buildPropertyTag("secondaryPools"));
        names.add(tb.buildPropertyTag("loopType"));

        names.add(tb.buildPropertyTag("processType"));
        names.add(tb.buildPropertyTag("status"));
        names.add(tb.buildPropertyTag("startQuantity"));
        // transaction and resources are entries that the activity list does not carry.
        names.add(tb.buildPropertyTag("transaction"));

        names.add(tb.buildPropertyTag("suppressJoinFailure"));
        names.add(tb.buildPropertyTag("enableInstanceCompensation"));
        names.add(tb.buildPropertyTag("properties"));
        names.add(tb.buildPropertyTag("inputSets"));
        names.add(tb.buildPropertyTag("outputSets"));
        names.add(tb.buildProperty("ioRules", "IO rules"));

        names.add(tb.buildPropertyTag("resources"));

        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }

}
