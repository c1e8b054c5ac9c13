/*
 * Element handler that writes one compartment visibility value onto each diagram element it
 * accepts. It uses the option of the listener it reaches through its action.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shape.ValueTypeCompartments;
import app.dependents.ElementHandler;

class CompartmentVisibilityCommand extends ElementHandler
{
	final CompartmentVisibilityAction action;

	CompartmentVisibilityCommand(CompartmentVisibilityAction action,
																 int value)
	{
		super(value);
		this.action = action;
	}

	public boolean accepts(DiagramElement element)
	{
		// Only ValueTypeCompartments elements are accepted, which matches the cast in apply.
		return element instanceof ValueTypeCompartments;
	}

	public void apply(DiagramElement element)
	{
		action.owner.option.setValue((ValueTypeCompartments)element, value);
	}
}
