/*
 * Pairs a model element with a string name; both are set once in the constructor and never change.
 */
package app.uml.mapping3;

import app.model.ModelElement3;

/**
 * String-to-element mapping
 */
public class NamedElementRef
{
	public final ModelElement3 element;
	public final String name;
	
	public NamedElementRef (ModelElement3 element, String name)
	{
		this.element = element;
		this.name = name;
	}
}
