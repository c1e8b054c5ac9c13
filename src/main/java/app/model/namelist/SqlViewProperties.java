/*
 * Supplies a single data model property name on each call.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

/**
 * Class for SqlView element
 */
public class SqlViewProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildPropertyTag("dataModel")
	};
}

}
