/*
 * Lists a business class's flags, its business model, child collections for attributes and
 * operations, then stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for BusinessClass element
 */
public class BusinessClassProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("abstract"));
	l.add(builder.buildPropertyTag("leaf"));
	l.add(builder.buildPropertyTag("root"));

	l.add(builder.buildPropertyTag("businessModel"));

	// add options for creating features
	l.add(builder.buildChildCollection(new String []{"Attribute"}, "Attributes" ));
	// The literal kind arrays hold the same strings as ElementKinds.attributeKind and
	// operationKind, with matching labels.
	l.add(builder.buildChildCollection(new String []{"Operation"}, "Operations" ));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
