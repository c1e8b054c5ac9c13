/*
 * Adds one Boolean property, "Show extension point", to the styled-element properties of a
 * UseCaseElement, reading and writing the element's extension-point visibility. Each method
 * consults StyledElementProperties first and handles the label only when the superclass does not.
 */
package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.shape.UseCaseElement;

public class ExtensionPointProperties extends StyledElementProperties
{
	public static String showExtensionPoint = "Show extension point";
	
	public ExtensionPointProperties( PropertyPanel inspector )
	{
		super(inspector);
	}

	/*
	 * Return the value of the given property
	 */
	@Override
	protected Object doGetValue( String property )
	{
		// The cast happens before the superclass lookup, so the element must be a UseCaseElement
		// for any property.
		UseCaseElement element = (UseCaseElement)getElement();
		Object result = super.doGetValue(property);
		if (result != null) {
			return result;
		} else if ( showExtensionPoint.equals(property) ) {
			return new Boolean(element.isExtensionPointVisible());
		}
		
		return null;
	}
	
	@Override
	protected boolean doHasValue(String property)
	{
		if (super.doHasValue(property)) {
			return true;
		} else if (showExtensionPoint.equals(property)) {
			return true;
		}
		return false;
	}

	@Override
	protected PropertyEntry[] createViewDescriptors()
	{
		PropertyEntry[] thisProps = {
			new PropertyEntry(showExtensionPoint, "Boolean")
		};
		// The single local entry goes after all inherited entries.
		return super.concatProperties(super.createViewDescriptors(), thisProps);
	}
	
	@Override
	protected void describeProperties( ParentProperty page )
	{
		super.describeProperties( page );
		PropertyFactory.getInstance().createProperty(page, showExtensionPoint, "", "Boolean");
	}

	/*
	 * Set the value of the given property
	 */
	@Override
	protected boolean doSetValue( String property, Object value )
	{
		UseCaseElement element = (UseCaseElement)getElement();
		if (super.doSetValue(property, value)) {
			return true;
		} else if ( showExtensionPoint.equals(property) ) {
			// The value must be a non-null Boolean, because it is unboxed directly.
			element.setExtensionPointVisible(((Boolean)value).booleanValue());
		} else {
			return false;
		}
		return true;
	}
}
