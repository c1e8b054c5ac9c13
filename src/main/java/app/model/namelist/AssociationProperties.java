/*
 * Builds an association's property names from its two role groups, the identifying-relationship
 * flag, stereotypes and tagged values. It rebuilds on each call because the role groups depend on
 * the element.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class AssociationProperties extends RelationPropertySet
{

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	List l = new ArrayList();

	// roles
	String[] roleNames = RelationPropertySet.roleNamesFor(builder, getElement());
	// roleNamesFor returns either null or two entries; for an "Association" element these are the
	// FROM and TO groups labelled "Role A" and "Role B".
	if(roleNames != null && roleNames.length == 2)
	{
		l.add(roleNames[0]);
		l.add(roleNames[1]);
	}

	l.add(builder.buildProperty("identifying", "Identifying relationship") );
	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues") );

	return (String [])l.toArray(new String[l.size()]);
}
}
