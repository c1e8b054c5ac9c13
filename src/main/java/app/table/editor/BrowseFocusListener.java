package app.table.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Stops editing in the enclosing {@link TextDialogEditor} when focus
 * moves to another component.
 */
class BrowseFocusListener implements FocusListener {

    /**
     * Editor that stops editing when focus moves elsewhere.
     */
    final TextDialogEditor owner;

    BrowseFocusListener(TextDialogEditor owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent ev) {
    }

    /**
     * A null opposite component, such as focus leaving the window, keeps editing active.
     */
    public void focusLost(FocusEvent arg0) {
        if (arg0.getOppositeComponent() != null) {
            owner.stopCellEditing();
        }
    }
}
