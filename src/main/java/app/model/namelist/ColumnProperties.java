/*
 * Returns a new two-entry array for a column: a child collection of DBColumn kinds labelled
 * "Columns", then the data model.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

public class ColumnProperties extends PropertySet
{
protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildChildCollection(ElementKinds.columnKind, ElementKinds.columnsLabel),
		builder.buildPropertyTag("dataModel")
	};
}

}
