/*
 * Adds three tags, the element id, stereotypes and tagged values, in place of the parent's
 * addNames, which it does not call.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ElementStereotypedTwoPropertyNames extends ActivityNames{

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("elementId"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}

}
