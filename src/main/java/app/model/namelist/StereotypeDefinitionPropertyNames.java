/*
 * Returns a new four-entry array on each call, with no caching: the abstract, leaf and root flags
 * plus tagged value definitions.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class StereotypeDefinitionPropertyNames extends PropertySet{

	@Override
	protected String[] buildPropertyNames() {
		TagBuilder builder = TagBuilder.getInstance();

		return new String[] {
				builder.buildPropertyTag("abstract"),
			    builder.buildPropertyTag("leaf"),
			    builder.buildPropertyTag("root"),
			    builder.buildPropertyTag("taggedValueDefinitions")

		};
	}
}
