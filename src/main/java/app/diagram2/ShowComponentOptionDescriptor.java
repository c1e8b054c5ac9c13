package app.diagram2;

import app.ui.property.ComponentOptionChoice;
import generated.ComponentOptions;
import app.property.AbstractValueHolder;

/**
 * Reads and writes the component option of the owner's diagram, which must be a ComponentOptions
 * or the cast throws.
 */
class ShowComponentOptionDescriptor extends AbstractValueHolder {
	
	final ShowComponentOptionProperties owner;
	
	ShowComponentOptionDescriptor(ShowComponentOptionProperties owner) {
		this.owner = owner;
	}
	
	@Override
	public Object getValue() {
		ComponentOptions elem = (ComponentOptions) owner.diagram;
		return new ComponentOptionChoice(elem);  
  }
  
    @Override
    public void setValue(Object opt) {
    	ComponentOptions elem = (ComponentOptions) owner.diagram;     	
    	// Each write builds a new choice over the element, so no state is kept between calls.
    	new ComponentOptionChoice(elem).setValue((String) opt);
    }
}
