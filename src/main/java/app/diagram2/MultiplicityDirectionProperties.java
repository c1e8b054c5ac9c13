package app.diagram2;

import app.connector.AssociationConnectionFigure;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** MultiplicityDirectionProperties is a ConnectorProperties that adds the
 *  "Show Multiplicity Constraints" and "Show Direction" properties.
 */
public class MultiplicityDirectionProperties extends ConnectorProperties
{
	/** Creates a MultiplicityDirectionProperties object
	 */
	public MultiplicityDirectionProperties( PropertyPanel parent )
	{
		super(parent);
	}


    @Override
    protected Object doGetValue( String property )
	{
		AssociationConnectionFigure declaration = (AssociationConnectionFigure)getElement();
		Object result = super.doGetValue(property);
		// Superclass values come first. Otherwise the two display flags come from the
		// AssociationConnectionFigure, and any other label gives null.
		if ( result != null )
		{
			return result;
		}
		else if ( "Show Multiplicity Constraints".equals(property) )
		{
			return new Boolean(declaration.isShowMultiplicityConstraints());
		}
		else if ( "Show Direction".equals(property) )
		{
			return new Boolean(declaration.isShowDirection());
		}
		return null;
	}

	/** Sets the value of a named property for the selected diagram element.
     *  The recognized property labels are: "Show Multiplicity Constraints", "Show Direction".
     *  This case handles special named properties otherwise it forwards to the superclass.
     *  @param property the property label.
     *  @param value the new property value.
     *  @return true if value is matched by a property label, otherwise false
     */
    @Override
    protected boolean doSetValue( String property, Object value )
    {
		AssociationConnectionFigure declaration = (AssociationConnectionFigure)getElement();
		if ( super.doSetValue(property, value) )
		{
			return true;
		}
		else if ( "Show Multiplicity Constraints".equals(property) )
		{
			// This auto-unboxes the value. A null value throws NullPointerException, and a
			// non-Boolean value throws ClassCastException.
			declaration.setShowMultiplicityConstraints((Boolean)value);
		}
		else if ( "Show Direction".equals(property) )
		{
			declaration.setShowDirection((Boolean)value);
		}
		else
		{
			return false;
		}
        return true;
	}
	
	/** Does this Property has a value for a property with a given name?
     *  The presence of a property is given by the element's base class and by specific element type property name.
     *  @param property the property name.
     *  @return true if the element supports the property.
     */
    @Override
    protected boolean doHasValue( String property )
    {
    	// Both local labels are always present in addition to the inherited ones.
    	if ( super.doHasValue(property) )
		{
			return true;
		}
        if ( "Show Multiplicity Constraints".equals(property) )
		{
			return true;
		}
        if ( "Show Direction".equals(property) )
		{
			return true;
		}
        
        return false;
	}
	
	/** Creates the per-element property descriptors for a Property Page.
     *  @param page the property page for which the descriptors are requested.
     */
    @Override
    protected void describeProperties( ParentProperty page )
	{
		// Inherited descriptors come first, then the multiplicity and direction flags in that
		// order.
		super.describeProperties(page);
		PropertyFactory factory = PropertyFactory.getInstance();
		factory.createProperty( page, "Show Multiplicity Constraints", "", "Boolean");
		factory.createProperty( page, "Show Direction", "", "Boolean");
	}
}
