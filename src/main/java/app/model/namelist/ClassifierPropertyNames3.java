/*
 * Appends the property tags for categories, stereotypes and taggedValues, in that order, to the
 * list the AbstractNameList base supplies.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ClassifierPropertyNames3 extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> list) {
		list.add(tagBuilder.buildPropertyTag("categories"));
		list.add(tagBuilder.buildPropertyTag("stereotypes"));
		list.add(tagBuilder.buildPropertyTag("taggedValues"));

	}
}
