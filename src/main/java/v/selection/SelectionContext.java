/*
 * Carries the project and element that SelectionBuilder reads; both stay null until their setters
 * are called.
 */
package v.selection;

import app.model.ModelElement3;
import app.project.Project2;

public class SelectionContext
{

	public SelectionContext()
	{

	}

	/**
	 * SelectionBuilder takes the model repository from this project.
	 */
	private Project2 diagram;

	public void setDiagram(Project2 diagram)
	{
		this.diagram = diagram;
	}

	public Project2 getDiagram()
	{
		return this.diagram;
	}

	private ModelElement3 element;

	public void setElement(ModelElement3 element)
	{
		this.element = element;
	}

	public ModelElement3 getElement()
	{
		return this.element;
	}

}
