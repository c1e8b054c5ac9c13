/*
 * Value holder for the "Tagged Values" group row. It carries no value, so reads always give null.
 */
package app.diagram2;

import app.property.PropertyValueHolder;

class TaggedValuesGroupDescriptor implements PropertyValueHolder {
	
	final TaggedValuesHelper owner; 
	
	TaggedValuesGroupDescriptor(TaggedValuesHelper owner) {
		super();
		this.owner = owner;
	}
	
	public Object getValue() {
		return null;
	}
	
	public boolean isModifiable() {
		return true;
	}
	
	public void setValue(Object value) {
	}
	
}
