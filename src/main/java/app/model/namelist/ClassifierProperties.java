/*
 * Supplies the property names shared by all classifiers: four flags, stereotypes, tagged values,
 * then child collections for attributes and operations. These are built once and cached for the
 * whole class.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * PropertySet for all Classifier instances
 */
public class ClassifierProperties extends PropertySet
{
/**
 * Built on the first call and reused, since nothing in the list reads the element; the two
 * child-collection entries come last here, after tagged values.
 */
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("abstract"));
		l.add(builder.buildPropertyTag("root"));
		l.add(builder.buildPropertyTag("leaf"));
		l.add(builder.buildPropertyTag("active"));

		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		// add options for creating features
		l.add(builder.buildChildCollection(new String[]{"Attribute"}, "Attributes" ));
		l.add(builder.buildChildCollection(new String[]{"Operation"}, "Operations" ));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
