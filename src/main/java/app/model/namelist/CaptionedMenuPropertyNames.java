/*
 * Adds caption, mnemonic, stereotypes and tagged values in that order; super.addNames is not
 * called, so nothing else is added.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class CaptionedMenuPropertyNames extends ActivityNames {
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("caption"));
		t.add(tagBuilder.buildPropertyTag("mnemonic"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
