/*
 * Appends caption, mnemonic and the selected flag, followed by stereotypes and tagged values: five
 * plain property tags added in that order.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class SelectedCaptionItemPropertyNames extends AbstractNameList {
	@Override
	protected void addNames(TagBuilder builder, List<String> arrayList){
		arrayList.add(builder.buildPropertyTag("caption"));
		arrayList.add(builder.buildPropertyTag("mnemonic"));
		arrayList.add(builder.buildPropertyTag("selected"));

		arrayList.add(builder.buildPropertyTag("stereotypes"));
		arrayList.add(builder.buildPropertyTag("taggedValues"));
	}
}
