/*
 * Supplies a fixed four-entry list of element id, checked, stereotypes and tagged values, added in
 * that order to the given list.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ElementCheckedPropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("elementId"));
		t.add(tagBuilder.buildPropertyTag("checked"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
