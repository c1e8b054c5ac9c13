package app.requirement.list;

import app.command.ModelAccessor;
import app.model.ModelElement3;

/**
 * Provide the current classifier.
 */
class ElementProvider implements ModelAccessor
{
	/**
	 * The owner
	 */
	final DetailPanel owner;

	/**
	 * Create the accessor
	 */
	ElementProvider(DetailPanel owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Gets the current element
	 */
	public ModelElement3 getElement()
	{
		// The element is read from the owner on each call, so it follows the owner's current
		// element.
		return owner.element;
	}
}
