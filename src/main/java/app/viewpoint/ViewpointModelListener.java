/*
 * Registered on each viewpoint, it reacts to edits made elsewhere. A name change reloads the
 * table. A predefineVisible change drops the viewpoint's row and adds it back only if the
 * viewpoint is pending, registering this listener again. A deleted event removes the row and
 * unhooks the listener; removeSelected deletes viewpoints that have a repository this way.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Viewpoint2;

class ViewpointModelListener implements PropertyChangeListener {
    final ViewpointPanel2 owner;

    ViewpointModelListener(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String property = e.getPropertyName();
        if ("name".equals(property)) {
            owner.reload();
        }
        else if ("predefineVisible".equals(property)) {
            Viewpoint2 viewpoint = (Viewpoint2)e.getSource();
            CheckTableModel model = (CheckTableModel)owner.table.getModel();
            for (int i = 0; i < model.getRowCount(); i++) {
                ViewpointItem item = (ViewpointItem)model.getValueAt(i, 0);
                if (item.getViewpoint() == viewpoint) {
                    model.removeRow(i);
                    break;
                }
            }
            // A viewpoint that is not pending stays out of the table but keeps this listener. A
            // later predefineVisible change that leaves it pending brings it back in.
            if (viewpoint.isPending()) {
                owner.table.addItem(viewpoint);
                viewpoint.removeListener(owner.modelListener);
                viewpoint.addListener(owner.modelListener);
                owner.reload();
            }
        }
        else if ("deleted".equals(property)) {
            Viewpoint2 viewpoint = (Viewpoint2)e.getSource();
            CheckTableModel model = (CheckTableModel)owner.table.getModel();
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
