/*
 * Repaints the owning figure and refreshes its controller when a watched element's expression,
 * name or guardCondition changes. It also keeps the owner's parameterListener attached to children
 * whose model type is Parameter. Children of any other type are added or removed with no listener
 * change and no repaint.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class GuardChangeListener implements PropertyChangeListener {
    final StateBodyFigure owner;

    GuardChangeListener(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("expression".equals(property) || "name".equals(property)) {
            owner.repaint();
            owner.controller.refresh();
        } else if ("guardCondition".equals(property)) {
            owner.repaint();
            owner.controller.refresh();
        } else if ("childAdded".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getNewValue();
            // The test compares against the type string the child reports, so only a child
            // reporting "Parameter" is handled.
            if ("Parameter".equals(child.getModelType())) {
                child.addPropertyChangeListener(owner.parameterListener);
                owner.repaint();
                owner.controller.refresh();
            }
        } else if ("childRemoved".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getOldValue();
            if ("Parameter".equals(child.getModelType())) {
                // Removing the listener mirrors the addition above, so a departed Parameter no
                // longer drives repaints.
                child.removePropertyChangeListener(owner.parameterListener);
                owner.repaint();
                owner.controller.refresh();
            }
        }
    }
}
