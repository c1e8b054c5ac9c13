package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/**
 * ConnectionPointProperties provides a property page that shows only the
 * "Connection point" property.
 */
public final class ConnectionPointProperties extends StyledElementProperties
{
	/** Creates a ConnectionPointProperties object
	 */
	public ConnectionPointProperties( PropertyPanel parent )
	{
		super(parent);
	}


	/**
	 * This deliberately skips the superclass, so the page shows only the connection point.
	 */
	@Override
	protected void describeProperties( ParentProperty page )
	{
		PropertyFactory.getInstance().createProperty(page, "Connection point", "", "StringSelection");
	}
}
