/*
 * Marks the grid's painter dirty, repaints and refreshes the overlay when a stereotype's name or
 * nickname changes. GridElementListener shares one instance across all the stereotypes it watches.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SequenceNameListener implements PropertyChangeListener {

    final GridElementListener owner;

    SequenceNameListener(GridElementListener listener) {
        this.owner = listener;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if ( ("name".equals(prop)) || ("nickname".equals(prop))) {
            owner.grid.painter.setDirty(true);
            owner.grid.repaint();
            owner.grid.overlay.refresh();
        }
    }
}
