/*
 * Counts an element's children during a RepositoryTreeModel walk: beginElement seeds the count
 * with the inherited child count, each visited member adds one, and reset sets it to zero.
 */
package app.dependents;

import app.model.ModelElement3;

class CountingCollector implements ElementVisitor
{
	final RepositoryTreeModel owner;
	private int count;
	
public void visitChild(ModelElement3 element)
{
	this.count += 1;
}	
	
public void endElement(Object userObject)
{
}	
	
public void reset()
{
	count = 0;
}	

public int getCount() 
{
	return count;
}

public void beginElement(Object userObject) 
{
	count = owner.baseCountChildren(userObject); 
}

CountingCollector(RepositoryTreeModel owner) 
{
	super();
	this.owner = owner;
}
	
}

//class CountingCollector
