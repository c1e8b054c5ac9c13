/*
 * Calls the owner panel's onModelChanged when a property change named "columns" arrives; every
 * other property name is ignored.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ColumnsChangeListener implements PropertyChangeListener {
    final ColumnListPanel owner;

    ColumnsChangeListener(ColumnListPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if ("columns".equals(name)) {
            owner.onModelChanged();
        }
    }
}
