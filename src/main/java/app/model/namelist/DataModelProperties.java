/*
 * Returns a one-entry array holding the data model property name.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class DataModelProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildPropertyTag("dataModel")
	};
}

}
