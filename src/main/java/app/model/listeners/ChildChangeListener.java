/*
 * Attaches the owner's deferrableChildListener to each child reported as added and detaches it
 * from each child reported as removed. After either change it repaints the owning figure and
 * refreshes its controller; events for any other property name are ignored.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ChildChangeListener implements PropertyChangeListener {
    final StateBodyFigure owner;

    ChildChangeListener(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("childAdded".equals(property)) {
            ((ModelElement3) event.getNewValue()).addPropertyChangeListener(owner.deferrableChildListener);
            owner.repaint();
            owner.controller.refresh();
        } else if ("childRemoved".equals(property)) {
            ((ModelElement3) event.getOldValue()).removePropertyChangeListener(owner.deferrableChildListener);
            owner.repaint();
            owner.controller.refresh();
        }
    }
}
