/*
 * Returns a fresh one-entry array on every call, holding a TaggedValueDefinition child collection
 * labelled Details, with no caching.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class TaggedValueDefinitionDetailsPropertyNames extends PropertySet{

	@Override
	protected String[] buildPropertyNames() {
		TagBuilder builder = TagBuilder.getInstance();
		return new String[] {
				builder.buildChildCollection(
				new String[] {
						"TaggedValueDefinition"
					},
				"Details")};
	}
}
