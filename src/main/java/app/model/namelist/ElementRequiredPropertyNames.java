/*
 * Supplies four fixed entries: the element id, the requiredField flag, then stereotypes and tagged
 * values, appended in that order.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ElementRequiredPropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("elementId"));
		t.add(tagBuilder.buildPropertyTag("requiredField"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
