package app.requirement.list;

import app.command.ModelAccessor;
import app.model.ModelElement3;

/**
 * Accesses the current element.
 */
class CurrentElementProvider implements ModelAccessor
{
	/**
	 * The owner
	 */
	final ElementPropertiesPanel owner;
	
	/**
	 * Create the provider
	 */
	CurrentElementProvider(ElementPropertiesPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Gets the current element
	 */
	public ModelElement3 getElement()
	{
		// The element is read from the owner at each call, so the binding always targets the
		// element being shown.
		return owner.element;
	}
}
