/*
 * Backs the "Use Case Display Option" selection with a UseCaseDisplayChoice built over the page's
 * diagram, which must be an ElementContext.
 */
package app.diagram2;

import app.property.AbstractValueHolder;
import app.ui.property.UseCaseDisplayChoice;
import app.diagram.ElementContext;

/** UseCaseDisplayAccessor is a PropertyValueHolder for a UseCaseDisplayChoice editor.
 */
class UseCaseDisplayAccessor extends AbstractValueHolder
{
	final UseCaseActorDisplayProperties page;

	UseCaseDisplayAccessor(UseCaseActorDisplayProperties page)
	{
		this.page = page;
	}

	@Override
	public Object getValue()
	{
		ElementContext diagram = (ElementContext)page.diagram;
		// A fresh choice is made on every read, so it reflects the diagram at that moment.
		return new UseCaseDisplayChoice(diagram);
	}

	/**
	 * @param value The new value, a String
	 */
	@Override
	public void setValue(Object value)
	{
		ElementContext diagram = (ElementContext)page.diagram;
		UseCaseDisplayChoice editor = new UseCaseDisplayChoice(diagram);
		// The value must be a String. A new choice built for the write applies it to the diagram.
		editor.setValue((String)value);
	}
}
