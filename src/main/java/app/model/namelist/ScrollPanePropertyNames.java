/*
 * Appends the text tag, the horizontal and vertical scroll bar policy tags, and then stereotypes
 * and tagged values, five entries in all.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ScrollPanePropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t) {
		t.add(tagBuilder.buildPropertyTag("text"));
		t.add(tagBuilder.buildPropertyTag("horizontalScrollBarPolicy"));
		t.add(tagBuilder.buildPropertyTag("verticalScrollBarPolicy"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
