/*
 * Exposes one named reference property of a model element. Each read returns a new
 * ElementContainerLookup for that element and name, and writes store a model element reference.
 */
package app.diagram2;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import model.property.ElementContainerLookup;
import app.property.PropertyValueHolder;

class ModelElementReferenceDescriptor implements PropertyValueHolder {

    private final ModelElement3 element;
    private final String propertyName;

    public ModelElementReferenceDescriptor(ModelElement3 element, String propertyName) {
        this.element = element;
        this.propertyName = propertyName;
    }

    public Object getValue() {
        return new ElementContainerLookup(element, propertyName);
    }

    public boolean isModifiable() {
        return true;
    }

    public void setValue(Object value) {
        // Only null or a ModelElement3 is written, and any other value is ignored. The property is
        // recorded in the command history before it changes.
        if ((value == null) || (value instanceof ModelElement3)) {
            CommandHistory.getInstance().record(element, propertyName);
            ModelElement3 reference = (value == null) ? null : (ModelElement3) value;
            element.setModelPropertyAsMetaModelElement(propertyName, reference);
        }
    }
}
