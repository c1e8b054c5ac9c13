package app.diagram2;

import app.property.AbstractValueHolder;
import app.ui.property.ActorDisplayChoice;
import app.diagram.ElementContext;

/** ActorDisplayAccessor is a PropertyValueHolder for an ActorDisplayChoice editor.
 */
class ActorDisplayAccessor extends AbstractValueHolder
{
	final UseCaseActorDisplayProperties page;

	ActorDisplayAccessor(UseCaseActorDisplayProperties page)
	{
		this.page = page;
	}

	/**
	 * Each call builds a new choice bound to the diagram. The diagram must be an ElementContext.
	 */
	@Override
	public Object getValue()
	{
		ElementContext diagram = (ElementContext)page.diagram;
		return new ActorDisplayChoice(diagram);
	}

	/**
	 * @param value The new value, a String
	 */
	@Override
	public void setValue(Object value)
	{
		// A new choice applies the value. A non-String value throws ClassCastException.
		ElementContext diagram = (ElementContext)page.diagram;
		ActorDisplayChoice editor = new ActorDisplayChoice(diagram);
		editor.setValue((String)value);
	}

}
