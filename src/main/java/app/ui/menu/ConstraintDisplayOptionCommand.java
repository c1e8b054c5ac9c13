/*
 * Element handler that sets the value received from ConstraintDisplayOptionAction as the display
 * option of each ConstraintPropertyPresentation it accepts.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shape.ConstraintPropertyPresentation;
import app.dependents.ElementHandler;

class ConstraintDisplayOptionCommand extends ElementHandler
{
	final ConstraintDisplayOptionAction action;

	ConstraintDisplayOptionCommand(ConstraintDisplayOptionAction action,
																 int value)
	{
		super(value);
		this.action = action;
	}

	public boolean accepts(DiagramElement element)
	{
		// Elements of any other type are rejected, which matches the cast in apply.
		return element instanceof ConstraintPropertyPresentation;
	}

	public void apply(DiagramElement element)
	{
		((ConstraintPropertyPresentation)element).setDisplayOption(value);
	}
}
