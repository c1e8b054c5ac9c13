/*
 * Wraps a java.util.Stack of diagram elements so that popping an empty stack returns null instead
 * of throwing EmptyStackException; DiagramTraverser relies on that null to end a branch.
 */
package app.ordering;

import java.util.EmptyStackException;
import java.util.Stack;

import app.diagram.DiagramElement;

class ElementStack
{
	private Stack elements;
	
	ElementStack()
	{
		elements = new Stack();
	}
	
	public void push(DiagramElement value)
	{
		elements.push(value);
	}
	
	public DiagramElement pop()
	{
		try {
			return (DiagramElement) elements.pop();
		} catch (EmptyStackException ex) {
			return null;
		}
	}
	
	public void clear()
	{
		elements.clear();
	}
}
