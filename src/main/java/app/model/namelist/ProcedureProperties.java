/*
 * Returns a procedure child collection labelled "Procedures" and the data model property.
 */
package app.model.namelist;

import app.model.helpers.TagBuilder;

/**
 * Class for Procedure element
 */
public class ProcedureProperties extends PropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	return new String[]{
		builder.buildChildCollection(ElementKinds.procedureKind, ElementKinds.proceduresLabel),
		builder.buildPropertyTag("dataModel")
	};
}

}
