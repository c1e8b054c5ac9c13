/*
 * Adds the single resource property tag to the list that the AbstractNameList base supplies.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ResourcePropertyNames2 extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> list) {
		list.add(tagBuilder.buildPropertyTag("resource"));

	}

}
