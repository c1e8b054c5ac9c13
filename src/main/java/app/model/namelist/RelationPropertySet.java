/*
 * Builds property names for relationships. roleNames maps the element's model type to two end
 * labels, and buildPropertyNames turns them into FROM and TO groups ahead of fixed flags,
 * stereotypes and tagged values. roleNamesFor exposes the same groups to subclasses that build
 * their own lists.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import model.property.ConnectorEnd;

public class RelationPropertySet extends PropertySet
{
/**
 * Returns a two-label array or null; for example, "Usage" gives Client and Supplier, and "Include"
 * gives Base and Addition.
 */
protected static String[] roleNames(ModelElement3 element)
{
	String pNames[] = null;

	// Anything that is not a ModelRelationship gets null, so no role groups are added.
	if(element instanceof ModelRelationship)
	{

		String modelType = element.getModelType();
		ModelRelationship r = (ModelRelationship) element;

		if(modelType.equals("Association"))
			pNames = new String[]{"Role A", "Role B"};
		else if(modelType.equals("Dependency")
				|| modelType.equals("Realization")
				|| modelType.equals("Usage")
				|| modelType.equals("BindingDependency")
				|| modelType.equals("Permission")
				|| modelType.equals("Abstraction")
		)
		{
			pNames = new String[]{"Client", "Supplier"};
		}
		else
		if(modelType.equals("Include")
				|| modelType.equals("Extend")
		)
		{
			pNames = new String[]{"Base", "Addition"};
		}
		else
		if(modelType.equals("InteractionLifeLineLink"))
		{
			pNames = new String[]{"Link End A", "Link End B"};
		}
		else
		if(modelType.equals("ExceptionHandler"))
			pNames = new String[]{"Proteced node", "Exception input"};
		else
		if(modelType.equals("DBViewJoin"))
		{
			// A DBViewJoin gets null, so its lists carry no role groups.
			pNames = null; // no name list
		}
		else if(r.getFromModelElement() == null || r.getToModelElement() == null)
			pNames = null;
		else
			pNames = new String[]{"From", "To"};
	}

	return pNames;
}

/**
 * Not cached, because the role groups depend on the element passed to setElement.
 */
protected String[] buildPropertyNames()
{
	ModelElement3 element = getElement();
	TagBuilder builder = TagBuilder.getInstance();

	List l = new ArrayList();

	// roles
	String[] roleNames = roleNames(element);
	// With roles the list has 9 names, without them 7; setElement then appends comments.
	if(roleNames != null)
	{
		l.add(builder.buildGroup(ConnectorEnd.FROM, roleNames[0]));
		l.add(builder.buildGroup(ConnectorEnd.TO, roleNames[1]));
	}

	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildPropertyTag("mustIsolate"));
	l.add(builder.buildPropertyTag("abstract"));
	l.add(builder.buildPropertyTag("leaf"));
	l.add(builder.buildPropertyTag("root"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));

	String pNames[] = new String[l.size()];
	l.toArray(pNames);

	return pNames;
}

/**
 * Returns the FROM and TO groups as a two-entry array, or null when roleNames gives none.
 */
public static String[] roleNamesFor(TagBuilder builder,ModelElement3 element)
{
	// roles
	String[] roleNames = roleNames(element);
	if(roleNames != null)
		return new String[]{
			builder.buildGroup(ConnectorEnd.FROM, roleNames[0]),
			builder.buildGroup(ConnectorEnd.TO, roleNames[1])};

	else return null;
}

}
