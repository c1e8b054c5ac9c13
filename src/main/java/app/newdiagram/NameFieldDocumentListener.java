package app.newdiagram;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the dialog's create button enabled only while the name field holds text, checking again on
 * attribute changes, insertions and removals.
 */
class NameFieldDocumentListener implements DocumentListener {
    final NewElementDialog owner;

    NameFieldDocumentListener(NewElementDialog owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
        // Only length is tested, so a name made only of spaces still enables the button.
        owner.buttonPanel.getCreateButton().setEnabled(owner.nameField.getText().length() > 0);
    }

    public void insertUpdate(DocumentEvent e) {
        owner.buttonPanel.getCreateButton().setEnabled(owner.nameField.getText().length() > 0);
    }

    public void removeUpdate(DocumentEvent e) {
        owner.buttonPanel.getCreateButton().setEnabled(owner.nameField.getText().length() > 0);
    }
}
