/*
 * Refreshes the owning panel when its documentation or htmlDocumentation property changes to a
 * String or null value, unless the owner is in the middle of editing.
 */
package app.requirement.list;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches the bound property for changes
 */
class DocumentationChangeListener implements
PropertyChangeListener
{
	/**
	 * The owner
	 */
	final DetailPanel owner;

	/**
	 * Create the listener
	 */
	DocumentationChangeListener(DetailPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Process change events.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String propertyName = e.getPropertyName();
		if (!("documentation".equals(propertyName) || 
			  "htmlDocumentation".equals(propertyName)))
		{
			return;
		}
		Object value = e.getNewValue();
		if ((value != null) && !(value instanceof String))
		{
			return;
		}
		// Skipped while editing, so the owner's own writes do not reload the panel beneath the
		// user.
		if (!owner.editing) owner.refresh();
	}
}
