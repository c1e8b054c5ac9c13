/*
 * Element handler that accepts only TextLabel elements. For each accepted element it writes the
 * option given at construction and then refreshes the element's show-ID display.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shape.TextLabel;
import app.model.ShowIdHelper;
import app.dependents.ElementHandler;

class SubProcessShowIdFilter extends ElementHandler
{
	SubProcessShowIdFilter(ShowIdMenuAction adaptee, int option)
	{
		super(option);
		this.parent = adaptee;
	}

	public boolean accepts(DiagramElement de)
	{
		return de instanceof TextLabel;
	}

	/**
	 * option holds the value passed to the superclass constructor.
	 */
	public void apply(DiagramElement de)
	{
		TextLabel ls = (TextLabel) de;
		ls.setShowIdOption(option);
		ShowIdHelper.refresh(de, true);
	}
	
	final ShowIdMenuAction parent;
}
