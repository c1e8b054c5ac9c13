/*
 * Supplies an action's property tags, appending six entries in a fixed order; actionType is the
 * only one built with its own label, Type, rather than as a plain property tag.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ActionPropertyNames extends AbstractNameList{

	@Override
	protected void addNames(TagBuilder builder, List<String> arrayList) {
		arrayList.add(builder.buildPropertyTag("visibility"));
		arrayList.add(builder.buildProperty("actionType", "Type"));
		arrayList.add(builder.buildPropertyTag("mustIsolate"));
		arrayList.add(builder.buildPropertyTag("leaf"));
		arrayList.add(builder.buildPropertyTag("stereotypes"));
		arrayList.add(builder.buildPropertyTag("taggedValues"));
	}
}
