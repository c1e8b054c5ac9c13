/*
 * Resets the owning tool's editor on name, nickname or specification changes. On a specification
 * change, it also moves the owner's constraint listener from the old specification element to the
 * new one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listens to the name and the "specification" property of an element.
 */
class SpecificationPropertyListener implements PropertyChangeListener {

    final EnumerationLiteralTool owner;

    SpecificationPropertyListener(EnumerationLiteralTool owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String str = evt.getPropertyName();

        if ("name".equals(str) || "nickname".equals(str)) {
            owner.resetEditor();
        } else if ("specification".equals(str)) {
            owner.resetEditor();
            // The listener is removed both from the element and from the listener registry, and
            // non-ModelElement3 values, null included, are skipped. The new element gets the
            // listener from getConstraintListener() in both places.
            Object obj = evt.getOldValue();
            if (obj instanceof ModelElement3) {
                ((ModelElement3) obj).removePropertyChangeListener(owner.constraintListener);
                owner.listenerRegistry.removeListener(owner.constraintListener, obj);
            }

            obj = evt.getNewValue();
            if (obj instanceof ModelElement3) {
                PropertyChangeListener listener = owner.getConstraintListener();
                ((ModelElement3) obj).addPropertyChangeListener(listener);
                owner.listenerRegistry.addListener(listener, obj);
            }
            
        }
    }

}
