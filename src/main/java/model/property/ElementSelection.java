/*
 * Holds the model elements being edited, together with optional diagram contexts. Arrays are
 * stored as given by the constructors and setters, and toArray returns the same array as
 * getElements.
 */
package model.property;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

public class ElementSelection
{

	public ElementSelection(ModelElement3 element)
	{
		this.elements = new ModelElement3[]
		{ element };
	}

	public ElementSelection(ModelElement3[] elements)
	{
		this.elements = elements;
	}

	public void setContext(DiagramElement context)
	{
		// A null context clears contexts instead of storing a one-element array that holds null.
		if (context != null)
		{
			this.contexts = new DiagramElement[]
			{ context };
		}
		else
		{
			this.contexts = null;
		}

	}

	private ModelElement3[] elements;

	public ModelElement3[] getElements()
	{
		return elements;
	}

	public void setElements(ModelElement3[] elements)
	{
		this.elements = elements;
	}

	public ModelElement3[] toArray()
	{
		return elements;
	}

	private DiagramElement[] contexts;

	public DiagramElement[] getContexts()
	{
		return contexts;
	}

	public void setContexts(DiagramElement[] contexts)
	{
		this.contexts = contexts;
	}
}
