/*
 * Appends just the stereotypes and tagged values tags; super.addNames is not called, so these two
 * are the entire contribution.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StereotypedEntryPropertyNames extends ActivityNames {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
