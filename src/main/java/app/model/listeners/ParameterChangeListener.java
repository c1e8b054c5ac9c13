/*
 * Repaints the owning figure and refreshes its controller when a watched element's name changes or
 * when a child of model type Parameter is added or removed. Added Parameters receive the owner's
 * parameterListener and removed ones lose it.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ParameterChangeListener implements PropertyChangeListener {
    final StateBodyFigure owner;

    ParameterChangeListener(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        // Only name is watched among plain properties, so a change to type or any other property
        // causes no repaint.
        if ("name".equals(property)) {
            owner.repaint();
            owner.controller.refresh();
        } else if ("childAdded".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getNewValue();
            if ("Parameter".equals(child.getModelType())) {
                child.addPropertyChangeListener(owner.parameterListener);
                owner.repaint();
                owner.controller.refresh();
            }
        } else if ("childRemoved".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getOldValue();
            if ("Parameter".equals(child.getModelType())) {
                child.removePropertyChangeListener(owner.parameterListener);
                owner.repaint();
                owner.controller.refresh();
            }
        }
    }
}
