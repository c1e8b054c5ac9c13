/*
 * Appends the stereotypes tag and then the tagged values tag, a fixed two-entry list with no
 * element-specific logic.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StereotypedPropertyNames extends AbstractNameList {
	@Override
	protected  void addNames(TagBuilder builder, List<String> arrayList){
		arrayList.add(builder.buildPropertyTag("stereotypes"));
		arrayList.add(builder.buildPropertyTag("taggedValues"));
	}
}
