/*
 * Passes property-change events from model elements to the ModelElementNode that owns this
 * listener, and drops them while that node's context is not listening. Any exception from the
 * handler is logged instead of reaching the code that fired the event.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;

class ModelPropertyListener implements PropertyChangeListener {
    final ModelElementNode owner;

    ModelPropertyListener(ModelElementNode modelElementNode) {
        this.owner = modelElementNode;
    }

    @Override // java.beans.PropertyChangeListener
    public void propertyChange(PropertyChangeEvent event) {
        if (this.owner.context.isListening()) {
            try {
                this.owner.onPropertyChanged(event);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
