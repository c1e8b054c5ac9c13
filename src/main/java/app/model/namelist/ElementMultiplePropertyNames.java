/*
 * Adds the element id, the multiple and requiredField flags, then stereotypes and tagged values,
 * overriding addNames without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ElementMultiplePropertyNames extends ActivityNames {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("elementId"));
		t.add(tagBuilder.buildPropertyTag("multiple"));
		t.add(tagBuilder.buildPropertyTag("requiredField"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
