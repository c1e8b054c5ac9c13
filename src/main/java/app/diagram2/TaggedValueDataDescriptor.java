/*
 * Wraps a set of matching tagged values, one per selected element. The shared value is read as an
 * ElementReference over their "TaggedValue.value" property.
 */
package app.diagram2;

import app.model.TaggedValue;
import model.property.ElementReference;
import app.property.PropertyValueHolder;

class TaggedValueDataDescriptor implements PropertyValueHolder {
	
	private final TaggedValue[] values;
	final TaggedValuesHelper owner;
	
	public TaggedValueDataDescriptor(TaggedValuesHelper owner,
									TaggedValue[] values) {		
		this.owner = owner;
		this.values = values;
	}
	
	public boolean isModifiable() {
		return true;
	}
	
	public Object getValue() {
		return new ElementReference(values, "TaggedValue.value"); //$NON-NLS-1$
	}
	
	public void setValue(Object value) {
	}
}
