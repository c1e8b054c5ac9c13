/*
 * Lists a process's property tags, from process and participant through partner links, variables
 * and correlation sets to categories, stereotypes and tagged values, with nothing taken from
 * super.addNames.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ProcessNames extends ClassifierPropertyNames3 {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("process"));
        names.add(tb.buildPropertyTag("participant"));
        names.add(tb.buildPropertyTag("partnerLink"));
        names.add(tb.buildPropertyTag("variables"));
        names.add(tb.buildPropertyTag("correlationSets"));
        names.add(tb.buildPropertyTag("categories"));
        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));
    }
}
