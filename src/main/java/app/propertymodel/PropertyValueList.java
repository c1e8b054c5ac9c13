package app.propertymodel;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * An ordered list of PropertyValue objects kept outside the element's own properties.
 */
public class PropertyValueList extends ModelElement2 {

	private ArrayList values;

	/**
	 * Create a new PropertyValueList instance
	 */
	public PropertyValueList() {
		super();
		this.values = new ArrayList();
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Get all of the values in this list object
	 *
	 * @return PropertyValue[] - an array of PropertyValue objects
	 */
	public PropertyValue[] getValues() {
		// The array is newly built on each call, so changing it does not change this list; an
		// empty list gives an empty array.
		return (PropertyValue[]) this.values.toArray(new PropertyValue[this.values.size()]);
	}

	/**
	 * Add a value to this list object
	 *
	 * @param value - a PropertyValue object
	 */
	public void addValue(PropertyValue value) {
		// Nulls and duplicates are accepted and kept in insertion order.
		this.values.add(value);
	}
}
