package app.diagram2;

import app.property.ConstructedStringValueProperty;
import app.ui.property.StateModelChoice;
import app.diagram.DiagramElement;

/** StateAccessor is a ConstructedStringValueProperty for the "State" property
 *  of a StateProperties page, backed by a StateModelChoice.
 */
class StateAccessor extends ConstructedStringValueProperty
{
	final StateProperties owner;

	public StateAccessor(StateProperties owner) 
	{
		// The choice is built for the element attached when this accessor is made, typed as
		// DiagramElement.
		super(StateModelChoice.class, owner.getElement(), DiagramElement.class);
		this.owner = owner;
	}
}
