/*
 * Element handler that applies only to lane elements. For each one, it sets the show-ID option to
 * the value given to the superclass and then refreshes that element's diagram.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.dependents.ElementHandler;
import app.model.IElementFactory;
import app.shapes.LaneElement;

class ShowIdOptionApplier extends ElementHandler
{
	@Override
	public boolean appliesTo(DiagramElement de)
	{
		return de instanceof LaneElement;
	}

	@Override
	public void apply(DiagramElement de)
	{
		((LaneElement) de).setShowIdOption(value);
		IElementFactory.refreshDiagram(de, true);
	}

	final ShowIdOptionAction3 action;

	ShowIdOptionApplier(ShowIdOptionAction3 showIdOptionAction,
			final int value)
	{
		super(value);
		action = showIdOptionAction;
	}
}
