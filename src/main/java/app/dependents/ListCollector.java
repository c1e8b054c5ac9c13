/*
 * Gathers an element's children into the caller's list during a RepositoryTreeModel walk: visited
 * members are appended first, then endElement appends the inherited children after them.
 */
package app.dependents;

import java.util.ArrayList;

import app.model.ModelElement3;

class ListCollector implements ElementVisitor
{
	final RepositoryTreeModel owner;
	private ArrayList collected;
	
public void visitChild(ModelElement3 element)
{
	collected.add(element);
}	
	
public void endElement(Object userObject)
{
	owner.baseAddChildren(userObject,collected);
}	
	
public void reset()
{
}	

public void beginElement(Object userObject)
{
}	

ListCollector(RepositoryTreeModel owner,ArrayList list)
{
	super();
	this.owner = owner;
	this.collected = list;
}
	
}

//class ListCollector
