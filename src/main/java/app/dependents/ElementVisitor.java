/*
 * Callbacks for walking one object: begin, one call per child, end, or reset instead.
 */
package app.dependents;

import app.model.ModelElement3;

interface ElementVisitor
{
	
public void visitChild(ModelElement3 element);
	
public void endElement(Object userObject);
	
void reset();

public void beginElement(Object userObject);

}

//interface ElementVisitor
