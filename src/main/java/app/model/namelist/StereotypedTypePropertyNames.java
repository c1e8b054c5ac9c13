/*
 * Supplies the stereotypes and tagged values tags, appended in that order, which makes a fixed
 * list of exactly two names.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StereotypedTypePropertyNames extends AbstractNameList{
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
