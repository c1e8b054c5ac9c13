package app.propertymodel;

import app.model5.ModelElement2;

/**
 * A property value pairing an optional TypedValue with a String form held as an element property.
 */
public class PropertyValue extends ModelElement2 {

	/**
	 * Held as a field rather than a property, so it starts null until setTypedValue is called.
	 */
	private TypedValue typedValue;

	/**
	 * Create a new PropertyValue instance
	 */
	public PropertyValue() {
		super();
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Get the TypedValue object contained by this property value object
	 *
	 * @return TypedValue - the TypedValue object
	 */
	public TypedValue getTypedValue() {
		return this.typedValue;
	}

	/**
	 * Set the TypedValue object contained by this property value object
	 *
	 * @param typedValue - the TypedValue object
	 */
	public void setTypedValue(TypedValue typedValue) {
		this.typedValue = typedValue;
	}

	/**
	 * Get the value represented by this property value as a String.  This should take the form of a
	 * TypedValue object for non-composite base type properties
	 *
	 * @return String - a String representing the content of this property value
	 */
	public String getValueAsString() {
		// This reads the VALUE_AS_STRING property, so it is independent of the TypedValue field.
		return super.getPropertyValue(ValueAsStringKeys.valueAsStringKey);
	}

	/**
	 * Set the value represented by this property value as a String.  This should take the form of a
	 * TypedValue object for non-composite base type properties
	 *
	 * @param valueAsString - a String representing the content of this property value
	 */
	public void setValueAsString(String valueAsString) {
		super.setProperty(ValueAsStringKeys.valueAsStringKey, valueAsString);
	}
}
