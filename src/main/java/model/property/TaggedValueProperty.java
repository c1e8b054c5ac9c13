/*
 * ElementProperty that always reports empty and never optional. createTaggedValue adds a
 * "TaggedValue" child to the owner's container, first creating and storing a
 * "TaggedValueContainer" when the property has no value.
 */
package model.property;

import app.model.ModelElement3;
import app.model.TaggedValueContainer;

public 
class TaggedValueProperty extends ElementProperty {

    public TaggedValueProperty(ModelElement3 owner, String propertyName) {
        super(owner, propertyName);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
    
    @Override
    public boolean isOptional() {
        return false;
    }

	public ModelElement3 createTaggedValue() {
        TaggedValueContainer valueContainer = (TaggedValueContainer)super.getModelElement();
        if (valueContainer == null) {
            // This relies on a composite or model kind property, for which createAndSetElement
            // stores and returns the new container.
            valueContainer = (TaggedValueContainer)super.createAndSetElement("TaggedValueContainer");
        }
        
        return valueContainer.createChild("TaggedValue");
	}

}
