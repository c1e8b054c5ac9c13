/*
 * Keeps the table in step with group membership; listenTo registers it on each group. An added
 * viewpoint becomes a row, gets the panel's model listener, and is passed to addViewpoint after a
 * reload. A removed viewpoint loses its row and the model listener.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Viewpoint2;

class ViewpointAddRemoveListener implements PropertyChangeListener {
    final ViewpointPanel2 owner;

    ViewpointAddRemoveListener(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("viewpointAdded".equals(property)) {
            Viewpoint2 viewpoint = (Viewpoint2)event.getNewValue();
            owner.table.addItem(viewpoint);
            // Removing before adding keeps a single registration if this viewpoint was already
            // being listened to.
            viewpoint.removeListener(owner.modelListener);
            viewpoint.addListener(owner.modelListener);
            owner.reload();
            owner.addViewpoint(viewpoint);
        }
        else if ("viewpointRemoved".equals(property)) {
            Viewpoint2 viewpoint = (Viewpoint2)event.getOldValue();
            CheckTableModel model = (CheckTableModel)owner.table.getModel();
            // Rows are compared by reference. The loop stops after the first removal because later
            // indices shift.
            for (int i = 0; i < model.getRowCount(); i++) {
                ViewpointItem item = (ViewpointItem)model.getValueAt(i, 0);
                if (item.getViewpoint() == viewpoint) {
                    model.removeRow(i);
                    viewpoint.removeListener(owner.modelListener);
                    break;
                }
            }
        }
    }
}
