/*
 * Builds an operation's property names, adding an ORM detail entry only when the parent carries
 * the "ORM Persistable" stereotype. It rebuilds on each call because the result depends on the
 * element's parent.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.model.helpers.TagBuilder;

/**
 * PropertySet for Operation element
 */
public class OperationProperties extends PropertySet
{
protected String[] buildPropertyNames()
{
	ModelElement3 element = getElement();
	ModelElement3 parent = element.getParent();
	boolean isORMOper = false;
	if(parent != null)
	{
		// A null property or a missing stereotype leaves isORMOper false, as does having no
		// parent.
		StereotypeProperty property=(StereotypeProperty)parent.getModelPropertyByName("stereotypes");
		if (property!=null&&property.containsStereotype("ORM Persistable"))
			isORMOper = true;
		
	}

	TagBuilder builder = TagBuilder.getInstance();

	List l = new ArrayList();

	l.add(builder.buildPropertyTag("returnType"));
	l.add(builder.buildPropertyTag("visibility"));

	// It goes right after visibility; for example, with the stereotype the list has 8 names,
	// without it 7, and comments is appended after either.
	if(isORMOper)
	{
		l.add(builder.buildProperty("ormDetail", "ORM detail"));
	}
	l.add(builder.buildPropertyTag("abstract"));
	l.add(builder.buildPropertyTag("query"));
	l.add(builder.buildPropertyTag("visible"));
	
	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
	
	String pNames[] = new String[l.size()];
	l.toArray(pNames);

	return pNames;
}

}
