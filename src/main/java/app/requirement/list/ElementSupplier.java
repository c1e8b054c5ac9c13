package app.requirement.list;

import app.classifier.ui.ModelSource;
import app.model.ModelElement3;

/**
 * Supplies the element.
 */
class ElementSupplier implements ModelSource
{
	/**
	 * The owner
	 */
	final DetailPanel owner;

	/**
	 * Create the supplier
	 */
	ElementSupplier(DetailPanel owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Gets the current element
	 */
	public ModelElement3 getModel()
	{
		// The element is read from the owner on each call, so it follows the owner's current
		// element.
		return owner.element;
	}
}
