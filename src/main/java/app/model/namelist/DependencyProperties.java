/*
 * Builds a dependency's names: client and supplier groups for the two connector ends, then
 * visibility, stereotypes, tagged values and template binding info.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;
import model.property.ConnectorEnd;

/**
 * PropertySet for Dependency element
 */
public class DependencyProperties extends PropertySet
{
protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	List l = new ArrayList();

	// The FROM end is shown as "Client" and the TO end as "Supplier".
	l.add(builder.buildGroup(ConnectorEnd.FROM, "Client"));
	l.add(builder.buildGroup(ConnectorEnd.TO, "Supplier"));

	// visibility
	l.add(builder.buildPropertyTag("visibility"));

	// stereotypes
	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));

	l.add(builder.buildPropertyTag("templateTypeBindInfo"));

	return (String [])l.toArray(new String[l.size()]);
}

}
