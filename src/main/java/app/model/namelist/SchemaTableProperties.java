/*
 * Returns discriminator, schema, a "Columns" child collection of DBColumn kinds, and the data
 * model, in that order.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

/**
 * Class for SchemaTable element
 */
public class SchemaTableProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildPropertyTag("discriminator"),
		builder.buildPropertyTag("schema"),
		builder.buildChildCollection(ElementKinds.columnKind, ElementKinds.columnsLabel),
		builder.buildPropertyTag("dataModel")
	};
}

}
