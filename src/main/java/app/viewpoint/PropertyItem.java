/*
 * Wraps a property for a list model so the list shows the property's current name.
 */
package app.viewpoint;

import app.model.Property2;

class PropertyItem
{
    public final Property2 property;

    public PropertyItem(Property2 property)
    {
        this.property = property;
    }

    @Override
    public String toString()
    {
        return property.getName();
    }
}
