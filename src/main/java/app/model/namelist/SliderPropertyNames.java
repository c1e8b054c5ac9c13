/*
 * Lists a slider's orientation, minimum, maximum and value, then the indeterminate and string
 * tags, and last stereotypes and tagged values; addNames is overridden without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class SliderPropertyNames extends ActivityNames {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("orientation"));
		t.add(tagBuilder.buildPropertyTag("minimum"));
		t.add(tagBuilder.buildPropertyTag("maximum"));
		t.add(tagBuilder.buildPropertyTag("value"));
		t.add(tagBuilder.buildPropertyTag("indeterminate"));
		t.add(tagBuilder.buildPropertyTag("string"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
