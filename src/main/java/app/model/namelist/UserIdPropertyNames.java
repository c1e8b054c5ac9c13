/*
 * Yields four entries: the userID property built with the text ID, then the categories,
 * stereotypes and taggedValues tags, which are added here directly rather than through the
 * superclass method.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class UserIdPropertyNames extends ClassifierPropertyNames3 {

	@Override
	protected void addNames(TagBuilder tagBuilder, List<String> list) {
		list.add(tagBuilder.buildProperty("userID", "ID"));
		list.add(tagBuilder.buildPropertyTag("categories"));
		list.add(tagBuilder.buildPropertyTag("stereotypes"));
		list.add(tagBuilder.buildPropertyTag("taggedValues"));

	}
}
