/*
 * Adds a single entry, the resource property tag, and nothing else.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ResourcePropertyNames extends AbstractNameList {

	@Override
	protected void addNames(TagBuilder builder, List<String> arrayList) {
		arrayList.add(builder.buildPropertyTag("resource"));
	}

}
