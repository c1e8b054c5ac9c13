/*
 * Lists a tick slider's orientation, minimum, maximum and value, then its minor and major tick
 * spacing and its tick and label painting tags, and last stereotypes and tagged values; addNames
 * is overridden without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class TickSliderPropertyNames extends ActivityNames {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("orientation"));
		t.add(tagBuilder.buildPropertyTag("minimum"));
		t.add(tagBuilder.buildPropertyTag("maximum"));
		t.add(tagBuilder.buildPropertyTag("value"));
		t.add(tagBuilder.buildPropertyTag("minorTickSpacing"));
		t.add(tagBuilder.buildPropertyTag("majorTickSpacing"));
		t.add(tagBuilder.buildPropertyTag("paintTicks"));
		t.add(tagBuilder.buildPropertyTag("paintTicks"));
		t.add(tagBuilder.buildPropertyTag("paintLabels"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
