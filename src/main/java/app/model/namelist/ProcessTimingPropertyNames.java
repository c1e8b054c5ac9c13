/*
 * Adds the target time, measurable result and tagged values tags, in that order; this list has no
 * stereotypes entry.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ProcessTimingPropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder builder, List<String> t) {

		t.add(builder.buildPropertyTag("targetTime"));
		t.add(builder.buildPropertyTag("measurableResult"));

		t.add(builder.buildPropertyTag("taggedValues"));
	}
}
