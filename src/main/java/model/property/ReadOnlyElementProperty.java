/*
 * ElementProperty whose isEmpty and isOptional always return false, whatever the current value is;
 * everything else is inherited.
 */
package model.property;

import app.model.ModelElement3;

public 
class ReadOnlyElementProperty extends ElementProperty {

    public ReadOnlyElementProperty(ModelElement3 owner, String propertyName) {
        super(owner, propertyName);
    }
    
    @Override
    public boolean isEmpty() {
        return false;
    }
    
    @Override
    public boolean isOptional() {
        return false;
    }

}
