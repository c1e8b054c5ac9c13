/*
 * Keeps an attribute compartment tied to the model values it watches. A change to typeModifier,
 * details or bindedType refreshes and repaints it. The last two also move the compartment's
 * listeners from the old value to the new one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ModelChangeListener implements PropertyChangeListener {
    final AttributeCompartment owner;

    ModelChangeListener(AttributeCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if ("typeModifier".equals(propertyName)) {
            owner.refresh();
            owner.view.repaint();
        } else if ("details".equals(propertyName)) {
            owner.refresh();
            owner.view.repaint();
            Object oldValue = event.getOldValue();
            // The instanceof tests skip null and values of other types, so clearing details only
            // removes the old collection listener.
            if (oldValue instanceof ModelElementCollection) {
                owner.removeElementCollectionListener((ModelElementCollection) oldValue);
            }
            Object newValue = event.getNewValue();
            if (newValue instanceof ModelElementCollection) {
                owner.addElementCollectionListener((ModelElementCollection) newValue);
            }
        } else if ("bindedType".equals(propertyName)) {
            owner.refresh();
            owner.view.repaint();
            Object oldValue = event.getOldValue();
            // The old bound type loses its owner listeners before the new one is attached through
            // the static attachOwner, so at most the current type stays hooked.
            if (oldValue instanceof ModelElement3) {
                owner.detachOwnerListeners((ModelElement3) oldValue);
            }
            Object newValue = event.getNewValue();
            if (newValue instanceof ModelElement3) {
                AttributeCompartment.attachOwner(owner, (ModelElement3) newValue);
            }
        }
    }
}
