/*
 * Watches the table's model property and enables the toolbar buttons and the selector only while
 * the new model is a PropertyRowModel; a null model disables them.
 */
package app.propertyeditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.diagram2.PropertyRowModel;

class PropertyEnabler implements PropertyChangeListener {

    final PropertyPanel owner;

    PropertyEnabler(PropertyPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        boolean enabled = pce.getNewValue() instanceof PropertyRowModel;
        owner.propertyPane.setButtonsEnabled(enabled);
        owner.selector.setEnabled(enabled);
    }
}
