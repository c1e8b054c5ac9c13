/*
 * Tracks the value property: on each change the owner's editor is reset and the owner's element
 * listener moves from the old model element to the new one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listens to the property "value".
 */
class ValuePropertyListener implements PropertyChangeListener {

    final EnumerationLiteralTool owner;

    ValuePropertyListener(EnumerationLiteralTool owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if ("value".equals(name)) {
            owner.resetEditor();
            // Removal comes first and touches both the element and the registry; a value that is
            // not a ModelElement3, including null, is left alone on either side.
            Object obj = evt.getOldValue();
            if (obj instanceof ModelElement3) {
                ((ModelElement3) obj).removePropertyChangeListener(owner.elementListener);
                owner.listenerRegistry.removeListener(owner.elementListener, obj);
            }

            obj = evt.getNewValue();
            if (obj instanceof ModelElement3) {
                PropertyChangeListener listener = owner.getElementListener();
                ((ModelElement3) obj).addPropertyChangeListener(listener);
                owner.listenerRegistry.addListener(listener, obj);
            }
        }
    }

}
