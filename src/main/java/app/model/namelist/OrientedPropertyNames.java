/*
 * Adds orientation, stereotypes and tagged values, overriding addNames without calling super, so
 * only these three are added.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class OrientedPropertyNames extends ActivityNames {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("orientation"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
