package app.diagram2;

import app.property.ConstructedStringValueProperty;
import app.ui.property.StateModelChoice;
import app.diagram.DiagramElement;

/** StateTransitionAccessor is a ConstructedStringValueProperty for the "State" property
 *  of a StateTransitionProperties page, backed by a StateModelChoice.
 */
class StateTransitionAccessor extends ConstructedStringValueProperty
{
	final StateTransitionProperties owner;

	public StateTransitionAccessor(StateTransitionProperties owner) 
	{
		// This binds to the element attached when the accessor is constructed.
		super(StateModelChoice.class, owner.getElement(), DiagramElement.class);
		this.owner = owner;
	}
}
