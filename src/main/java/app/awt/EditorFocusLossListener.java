package app.awt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Ensures focus leaving the combo box stops cell editing.
 */
class EditorFocusLossListener implements FocusListener {

    final RankStatusCellEditor owner;

    /**
     * Creates the listener for the rank and status editor.
     * @param owner owning editor
     */
    EditorFocusLossListener(RankStatusCellEditor owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent evt) {
    }

    /**
     * Closes the editor when focus leaves it.
     */
    public void focusLost(FocusEvent evt) {
        // Losing focus commits the value instead of leaving the editor open.
        owner.stopCellEditing();
    }

}
