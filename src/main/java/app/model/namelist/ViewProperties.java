/*
 * Returns a one-entry array naming the data model property.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

/**
 * Class for View element
 */
public class ViewProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildPropertyTag("dataModel")
	};
}

}
