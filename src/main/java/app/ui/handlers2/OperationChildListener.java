/*
 * Watches child additions and removals on an element. Each child of model type Operation is passed
 * to the owning figure's onOperationAdded or onOperationRemoved. Children of other types and all
 * other properties are ignored.
 */
package app.ui.handlers2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class OperationChildListener implements PropertyChangeListener {
    final ClassFigure owner;

    OperationChildListener(ClassFigure classFigure) {
        owner = classFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("childAdded".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getNewValue();
            if ("Operation".equals(child.getModelType())) {
                owner.onOperationAdded(child);
            }
        } else if ("childRemoved".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getOldValue();
            if ("Operation".equals(child.getModelType())) {
                owner.onOperationRemoved(child);
            }
        }
    }
}
