/*
 * Copies a viewpoint's new name into its table item when a name property change fires; other
 * properties are ignored. The name is read from the item's viewpoint, not from the event.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Viewpoint2;

class ViewpointNameListener implements PropertyChangeListener {
    final ViewpointItem owner;

    ViewpointNameListener(ViewpointItem owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        Viewpoint2 vp = owner.getViewpoint();
        String property = e.getPropertyName();
        if ("name".equals(property)) {
            owner.setName(vp.getName());
        }
    }
}
