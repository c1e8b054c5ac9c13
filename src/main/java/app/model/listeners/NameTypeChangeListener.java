/*
 * Repaints the owning figure and refreshes its controller whenever a watched element's name or
 * type property changes; events for any other property are ignored.
 */
package app.model.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameTypeChangeListener implements PropertyChangeListener {
    final StateBodyFigure owner;

    NameTypeChangeListener(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if (("name".equals(property)) || ("type".equals(property))) {
            owner.repaint();
            owner.controller.refresh();
        }
    }
}
