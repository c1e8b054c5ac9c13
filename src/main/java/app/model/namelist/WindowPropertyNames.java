/*
 * Lists a window's title and its iconifiable, maximizable and closable flags, then stereotypes and
 * tagged values, overriding addNames without calling super.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class WindowPropertyNames extends ActivityNames{
	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> t){
		t.add(tagBuilder.buildPropertyTag("title"));
		t.add(tagBuilder.buildPropertyTag("iconifiable"));
		t.add(tagBuilder.buildPropertyTag("maximizable"));
		t.add(tagBuilder.buildPropertyTag("closable"));
		t.add(tagBuilder.buildPropertyTag("stereotypes"));
		t.add(tagBuilder.buildPropertyTag("taggedValues"));
	}
}
