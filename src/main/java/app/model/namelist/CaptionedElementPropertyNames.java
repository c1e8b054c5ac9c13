/*
 * Appends caption, mnemonic, stereotypes and tagged values, and overrides addNames without calling
 * super, so only these four are added.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class CaptionedElementPropertyNames extends ActivityNames {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("caption"));
		t.add(tagBuilder.buildPropertyTag("mnemonic"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
