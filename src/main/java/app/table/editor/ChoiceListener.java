/*
 * Handles the plain combo box of ChoiceCellEditor. Losing focus to another component ends editing.
 * A newly selected item is written as the first owner's value, and then editing stops.
 */
package app.table.editor;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.model.TaggedValue;

/** Listener wired into the plain {@code JComboBox} of {@link ChoiceCellEditor}. */
class ChoiceListener implements FocusListener, ItemListener {

    final ChoiceCellEditor owner;

    ChoiceListener(ChoiceCellEditor owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent ev) {
    }

    public void focusLost(FocusEvent arg0) {
        Component component = arg0.getOppositeComponent();
        // A null opposite component, as when focus moves to another window, leaves editing active.
        if (component != null) {
            owner.stopCellEditing();
        }
    }

    public void itemStateChanged(ItemEvent ev) {
        // A change fires a DESELECTED event followed by a SELECTED event, so filtering on SELECTED
        // writes only once per change.
        if (!owner.isApplicable() || ev.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        Object value = ev.getItem();
        TaggedValue tv = (TaggedValue) owner.getReference().getFirstOwner();
        String s = null;
        // Non-String items are stored as null.
        if (value instanceof String) {
            s = (String) value;
        }
        tv.setValue(s);
        owner.stopCellEditing();
    }
}
