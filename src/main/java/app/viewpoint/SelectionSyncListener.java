/*
 * Makes the viewpoint's stakeholder names match the picker after a selection change. The first
 * loop drops names the picker no longer has, and the second adds picker names the viewpoint
 * lacked. For example, a viewpoint with {A,B} and a picker with {B,C} ends with {B,C}.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import app.model.Viewpoint2;

class SelectionSyncListener implements PropertyChangeListener {
    final ViewpointPanel owner;

    SelectionSyncListener(ViewpointPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Ignored while loading, so that the initial fill does not rewrite the model.
        if (owner.isLoading()) {
            return;
        }
        String property = e.getPropertyName();
        if ("PROP_SELECTION_CHANGED".equals(property)) {
            Viewpoint2 vp = owner.getViewpoint();
            ArrayList matched = new ArrayList();
            ArrayList names = owner.stakeholderPicker.getNames();
            for (Iterator i = vp.getStakeholderNames(true); i.hasNext();) {
                String name = (String)i.next();
                if (!names.contains(name)) {
                    vp.removeStakeholderName(name);
                }
                // Every visited name, kept or removed, is recorded. Removed names are not in the
                // picker list, so the second loop never adds them back.
                matched.add(name);
            }
            for (Iterator i = names.iterator(); i.hasNext();) {
                String name = (String)i.next();
                if (!matched.contains(name)) {
                    vp.addStakeholderName(name);
                }
            }
        }
    }
}
