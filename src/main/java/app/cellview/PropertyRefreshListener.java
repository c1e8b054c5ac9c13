/*
 * Passes each property change event to the pane's onPropertyChange and then repaints the view, so
 * the repaint comes after the pane has handled the change.
 */
package app.cellview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefreshListener implements PropertyChangeListener {
    final DiagramPane owner;

    PropertyRefreshListener(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        owner.onPropertyChange(event);
        owner.repaintView();
    }
}
