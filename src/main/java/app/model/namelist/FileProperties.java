/*
 * Lists a file's name, visibility and flags, attribute and operation child collections, then
 * stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class FileProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("fileName"));
	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildPropertyTag("abstract"));
	l.add(builder.buildPropertyTag("leaf"));

	// add options for creating features
	l.add(builder.buildChildCollection(new String[]{"Attribute"}, "Attributes" ));
	// Same kind strings and labels as the ElementKinds attribute and operation constants.
	l.add(builder.buildChildCollection(new String[]{"Operation"}, "Operations" ));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
