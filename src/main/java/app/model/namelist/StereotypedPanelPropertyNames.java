/*
 * Contributes only two names, stereotypes followed by tagged values, appended unconditionally to
 * the given list in that order.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StereotypedPanelPropertyNames extends AbstractNameList{

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}

}
