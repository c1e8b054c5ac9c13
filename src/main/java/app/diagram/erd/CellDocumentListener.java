/*
 * Resizes the owning TextFieldCell after every document change. Inserts, removals and attribute
 * updates each call refreshSize, so the field width follows its text.
 */
package app.diagram.erd;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CellDocumentListener implements DocumentListener {
    final TextFieldCell owner;

    CellDocumentListener(TextFieldCell owner) {
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent e) {
        owner.refreshSize();
    }

    public void insertUpdate(DocumentEvent e) {
        owner.refreshSize();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.refreshSize();
    }
}
