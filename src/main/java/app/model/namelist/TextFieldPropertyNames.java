/*
 * Adds the text and echo character tags, then stereotypes and tagged values, overriding addNames
 * without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class TextFieldPropertyNames extends ActivityNames {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("text"));
		t.add(tagBuilder.buildPropertyTag("echoChar"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
