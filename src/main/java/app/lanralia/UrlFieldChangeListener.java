/*
 * Keeps the URL dialog's OK button in step with the URL field. Insertions, removals and attribute
 * changes on the field's document all lead to the same recheck of the typed URL.
 */
package app.lanralia;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UrlFieldChangeListener implements DocumentListener {
    private final RemoveUrlBranchDialog owner;

    UrlFieldChangeListener(RemoveUrlBranchDialog owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
        updateState();
    }

    public void insertUpdate(DocumentEvent e) {
        updateState();
    }

    public void removeUpdate(DocumentEvent e) {
        updateState();
    }

    private void updateState() {
        owner.updateOkState();
    }
}
