/*
 * Builds PropertySiblings for a property with ModelProperty.PROCESS_TYPES.
 */
package app.undo2;

import app.checkin.ModelProperty;

public class ValueBinding extends PropertySiblings {
    
    public ValueBinding(ModelProperty property) {
        super(property, ModelProperty.PROCESS_TYPES);
    }
    
}
