/*
 * Refreshes the owning grid's view when a watched element's name or nickname changes.
 * GridElementListener registers it on the columns that children reference.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ElementNameListener
    implements PropertyChangeListener {

    final GridElementListener owner;
    ElementNameListener(GridElementListener listener) {
       this.owner = listener;
    }
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if ( ("name".equals(prop)) || ("nickname".equals(prop))) {
            owner.grid.refreshView();
        }
    }
}
