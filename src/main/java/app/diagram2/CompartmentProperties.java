/*
 * Exposes four visibility switches of a SubsystemModel as Boolean properties on top of the
 * styled-element properties: the specification and realization compartments and their captions.
 * Every method first defers to StyledElementProperties and handles the four labels only when the
 * superclass does not claim the property, so inherited labels take precedence. The label strings
 * are the keys matched in get, has and set and in both descriptor builders, so each must be
 * spelled the same in all of them.
 */
package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.shape.SubsystemModel;

/**
 * CompartmentProperties provides and manages a property page specific to a diagram element of type
 * SubsystemModel.
 */
public class CompartmentProperties extends StyledElementProperties
{
	/** Creates a CompartmentProperties object
	 */
	public CompartmentProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/**
	 * Labels are compared with equals, so matching depends on the text alone. Each label must
	 * differ from every superclass label, or the superclass branch claims it first.
	 */
	public static String specificationCompartment = "Specification elements compartment";
	public static String realizationCompartment = "Realization elements compartment";
	public static String specificationCaption = "Specification elements compartment caption";
	public static String realizationCaption = "Realization elements compartment caption";

	@Override
	protected Object doGetValue( String property )
	{
		// The cast runs before any label is checked, so the attached element must be a
		// SubsystemModel even when an inherited property is requested.
		SubsystemModel element = (SubsystemModel)getElement();
		// A non-null superclass result ends the lookup. A null result lets the local labels below
		// be tried.
		Object result = super.doGetValue(property);
		if (result != null)	{
			return result;
		} else if (specificationCompartment.equals(property)) {
			return new Boolean(element.isSpecificationCompartmentVisible());
		} else if (realizationCompartment.equals(property)) {
			return new Boolean(element.isRealizationCompartmentVisible());
		} else if (specificationCaption.equals(property)) {
			return new Boolean(element.isSpecificationCaptionVisible());
		} else if (realizationCaption.equals(property)) {
			return new Boolean(element.isRealizationCaptionVisible());
		}
		// Unknown labels yield null.
		return null;
	}

	@Override
	protected boolean doHasValue(String property)
	{
		// True for any inherited label as well as the four local ones, so this page's property set
		// is the superclass set plus four.
		if (super.doHasValue(property)) {
			return true;
		} else if (specificationCompartment.equals(property)) {
			return true;
		} else if (realizationCompartment.equals(property)) {
			return true;
		} else if (specificationCaption.equals(property)) {
			return true;
		} else if (realizationCaption.equals(property)) {
			return true;
		}
		return false;
	}

	@Override
	protected PropertyEntry[] createViewDescriptors()
	{
		// Appended after the inherited entries by concatProperties. For example, 7 inherited
		// entries plus these 4 give 11 in all.
		PropertyEntry[] thisProps = {
			new PropertyEntry(specificationCompartment, "Boolean"),
			new PropertyEntry(realizationCompartment, "Boolean"),
			new PropertyEntry(specificationCaption, "Boolean"),
			new PropertyEntry(realizationCaption, "Boolean")
		};
		return super.concatProperties(super.createViewDescriptors(), thisProps);
	}
	
	@Override
	protected void describeProperties( ParentProperty page )
	{
		// Inherited properties are created first, then the four Boolean ones, in the same order as
		// the view descriptors.
		super.describeProperties( page );
		PropertyFactory factory = PropertyFactory.getInstance();
		factory.createProperty(page, specificationCompartment, "", "Boolean");
		factory.createProperty(page, realizationCompartment, "", "Boolean");
		factory.createProperty(page, specificationCaption, "", "Boolean");
		factory.createProperty(page, realizationCaption, "", "Boolean");
	}

	@Override
	protected boolean doSetValue( String property, Object value )
	{
		SubsystemModel element = (SubsystemModel)getElement();
		// The superclass is tried first. For the four local labels the value must be a non-null
		// Boolean, since it is unboxed with booleanValue.
		if (super.doSetValue(property, value)) {
			return true;
		} else if (specificationCompartment.equals(property)) {
			element.setSpecificationCompartmentVisible(((Boolean)value).booleanValue());
		} else if (realizationCompartment.equals(property)) {
			element.setRealizationCompartmentVisible(((Boolean)value).booleanValue());
		} else if (specificationCaption.equals(property)) {
			element.setSpecificationCaptionVisible(((Boolean)value).booleanValue());
		} else if (realizationCaption.equals(property)) {
			element.setRealizationCaptionVisible(((Boolean)value).booleanValue());
		} else {
			return false;
		}
		// Reached only after one of the four setters ran.
		return true;
	}
}
