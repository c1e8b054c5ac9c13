/*
 * Keeps one combo row in step with its descriptor: it registers itself on creation and reloads the
 * row's values on each enumerationValues change, until detach unregisters it.
 */
package app.requirement.list;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.enumeration.EnumerationComboRow;
import app.model.ClassDescriptor;

/**
 * Reloads an enumeration row when its descriptor's values change.
 */
class EnumerationValuesListener implements PropertyChangeListener
{
    private final ClassDescriptor element;
	private final EnumerationComboRow enumerationProperty;

    public EnumerationValuesListener(ClassDescriptor element, EnumerationComboRow enumerationProperty)
    {
        super();

        this.element = element;
        this.enumerationProperty = enumerationProperty;

		this.element.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent ev)
    {
        // compare property names
        if ("enumerationValues".equals(ev.getPropertyName()))
        {
        	enumerationProperty.reloadValues();
        }
    }
    
    /**
     * Called when the row is replaced, so the descriptor no longer reloads a stale row.
     */
    public void detach()
    {
    	element.removePropertyChangeListener(this);
    }
}
