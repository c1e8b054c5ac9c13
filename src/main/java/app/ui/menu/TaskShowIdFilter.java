/*
 * Element handler that accepts only LabelShape elements. For each accepted element it writes the
 * option given at construction and then refreshes the element's show-ID display.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shapes.LabelShape;
import app.model.ShowIdHelper;
import app.dependents.ElementHandler;

class TaskShowIdFilter extends ElementHandler
{
	TaskShowIdFilter(ShowIdOptionAction5 adaptee, int option)
	{
		super(option);
		this.parent = adaptee;
	}

	public boolean accepts(DiagramElement de)
	{
		return de instanceof LabelShape;
	}

	/**
	 * option is the value given to the superclass constructor.
	 */
	public void apply(DiagramElement de)
	{
		LabelShape ls = (LabelShape) de;
		ls.setShowIdOption(option);
		ShowIdHelper.refresh(de, true);
	}
	
	final ShowIdOptionAction5 parent;
}
