/*
 * Returns a new one-entry array holding only the value tag, with no caching.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class ValuePropertyNames extends PropertySet{

	@Override
	protected String[] buildPropertyNames() {
		TagBuilder builder = TagBuilder.getInstance();
		return new String[] {
				builder.buildPropertyTag("value")
		};
	}
}
