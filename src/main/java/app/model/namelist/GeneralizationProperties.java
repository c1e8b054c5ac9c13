/*
 * Supplies a generalization's names: parent and child groups for the connector ends, visibility,
 * stereotypes, tagged values and template binding info. The list is built once and shared by all
 * instances.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

/**
 * PropertySet for Generalization element type
 */
public class GeneralizationProperties extends PropertySet
{

private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		// Here the FROM end is labelled "Parent" and the TO end "Child".
		l.add(builder.buildGroup(ConnectorEnd.FROM, "Parent"));
		l.add(builder.buildGroup(ConnectorEnd.TO, "Child"));

		// visibility
		l.add(builder.buildPropertyTag("visibility"));

		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		l.add(builder.buildPropertyTag("templateTypeBindInfo"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
