/*
 * Ends the combo editor's editing when focus leaves for a component outside the given collection;
 * moves within it leave editing running.
 */
package app.requirement.list;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;

class EditorFocusListener implements FocusListener {

    final Collection focusOwners;
    final ComboCellEditor editor;

    EditorFocusListener(final ComboCellEditor editor, final Collection focusOwners) {
        this.editor = editor;
        this.focusOwners = focusOwners;
    }

    public void focusGained(final FocusEvent e) {
    }

    public void focusLost(final FocusEvent e) {
        // When focus goes to another window the opposite component can be null, which the
        // collection does not contain, so editing stops.
        if (focusOwners.contains(e.getOppositeComponent())) {
            // Focus moved to another of the focus owners
            return;
        }
        editor.stopCellEditing();
    }
}
