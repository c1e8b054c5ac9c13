/*
 * Element handler that accepts only AssociationShape elements. For each accepted element it writes
 * the option given at construction and then refreshes the element's show-ID display.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shapes.AssociationShape;
import app.model.ShowIdHelper;
import app.dependents.ElementHandler;

class ProcessShowIdFilter extends ElementHandler
{
	ProcessShowIdFilter(ProcessShowIdAction adaptee, int option)
	{
		super(option);
		this.parent = adaptee;
	}

	public boolean accepts(DiagramElement de)
	{
		return de instanceof AssociationShape;
	}

	public void apply(DiagramElement de)
	{
		AssociationShape ls = (AssociationShape) de;
		ls.setShowIdOption(option);
		// The refresh follows the write, so the display reflects the new option.
		ShowIdHelper.refresh(de, true);
	}
	
	final ProcessShowIdAction parent;
}
