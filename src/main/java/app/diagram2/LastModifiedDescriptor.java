/*
 * Provides an element's last-modified text. It falls back to the creation date-time property when
 * the last-modified property is absent.
 */
package app.diagram2;

import app.model.ModelElement3;
import app.property.PropertyValueHolder;

final class LastModifiedDescriptor implements PropertyValueHolder {

    final ModelElement3 element;
    
    LastModifiedDescriptor(ModelElement3 element) {
        this.element = element;
    }
    
    /* 
     * @see app.property.PropertyValueHolder#getValue()
     */
    public Object getValue() {
        // Example: with "pmLastModified" null and "pmCreateDateTime" set, the creation value is
        // returned. If both are null, the result is null.
        String value = element.getModelPropertyAsString(
                "pmLastModified");
        if (value == null) {
            value = element.getModelPropertyAsString(
                    "pmCreateDateTime");
        }
        return value;
    }

    /* 
     * @see app.property.PropertyValueHolder#isModifiable()
     */
    public boolean isModifiable() {
        return true;
    }

    /* 
     * @see app.property.PropertyValueHolder#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
    }
}
