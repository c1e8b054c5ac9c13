/*
 * Adds five fixed tags, caption, mnemonic and selected and then stereotypes and tagged values, to
 * the given list in order.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class SelectedCaptionOptionPropertyNames extends AbstractNameList {

	@Override
	protected  void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("caption"));
		t.add(tagBuilder.buildPropertyTag("mnemonic"));
		t.add(tagBuilder.buildPropertyTag("selected"));

		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
