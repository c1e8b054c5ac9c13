/*
 * Lists a scroll bar's orientation, block and unit increments, minimum, maximum and value, then
 * stereotypes and tagged values; addNames is overridden without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ScrollBarPropertyNames extends ActivityNames {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("orientation"));
		t.add(tagBuilder.buildPropertyTag("blockIncrement"));
		t.add(tagBuilder.buildPropertyTag("unitIncrement"));
		t.add(tagBuilder.buildPropertyTag("minimum"));
		t.add(tagBuilder.buildPropertyTag("maximum"));
		t.add(tagBuilder.buildPropertyTag("value"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
