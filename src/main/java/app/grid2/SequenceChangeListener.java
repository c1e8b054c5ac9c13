/*
 * Keeps a panel's sequence property table in step with model changes. A property whose key matches
 * table items refreshes those items; otherwise, if it is one of eight known sequence properties,
 * the table is reloaded for it. Any hit resets the panel view and marks it changed, and the panel
 * is refreshed in every case.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.ui.sequence.PropertyTable2;
import app.ui.sequence.SequenceProperty;

class SequenceChangeListener
    implements PropertyChangeListener {
    final GridEditorPanel panel;

    SequenceChangeListener(GridEditorPanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String property = e.getPropertyName();
        boolean hit = false;
        PropertyTable2 table = panel.getView3();
        if (table != null) {
            SequenceProperty[] items = table.getItems();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    String key = items[i].getKey();
                    // Every item with the matching key is refreshed, not just the first.
                    if (property.equals(key)) {
                        items[i].refresh();
                        hit = true;
                    }
                }
            }
        }
        if (!hit) {
            String[] properties = {
                "asType", "startWith",
                "incrementBy", "minValue",
                "maxValue", "cycle",
                "cache", "order"};
            // The loop stops at the first matching name.
            for (int i = 0; !hit && i < properties.length; i++) {
                if (property.equals(properties[i])) {
                    table.loadItems(property);
                    hit = true;
                }
            }
        }
        if (hit) {
            panel.resetView();
            panel.getChangeState().setChanged(true);
        }
        panel.refresh();
    }
}
