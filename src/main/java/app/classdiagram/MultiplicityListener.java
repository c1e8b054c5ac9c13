/*
 * Clears the owning attribute compartment's selection when an "ordered" or "unique" property
 * change arrives, so multiplicity text is rebuilt later.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to attribute changes required for multiplicity notation.
 */
class MultiplicityListener implements PropertyChangeListener
{
	MultiplicityListener(AttributeCompartment p)
	{
		owner = p;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String property = evt.getPropertyName();
		// Any other property name, including null, is ignored.
		if ("ordered".equals(property) || "unique".equals(property))
		{
			owner.clearSelection();
		}
	}

	final AttributeCompartment owner;
}
