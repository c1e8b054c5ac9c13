package app.diagram2;

import app.property.ConstructedStringValueProperty;
import app.ui.property.StateModelChoice;
import app.diagram.DiagramElement;

/** StateEntryAccessor is a ConstructedStringValueProperty for the "State" property
 *  of a StateEntryProperties page, backed by a StateModelChoice.
 */
class StateEntryAccessor extends ConstructedStringValueProperty
{
	final StateEntryProperties owner;

	public StateEntryAccessor(StateEntryProperties owner) 
	{
		// This binds to the element attached at construction time.
		super(StateModelChoice.class, owner.getElement(), DiagramElement.class);
		this.owner = owner;
	}
}
